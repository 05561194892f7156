/*
 * Holds one waveguide size entry: a name, a recommended frequency band, a cutoff frequency, and
 * the wIn/hIn and wMm/hMm dimensions, all Serializable.
 */
package com.belbebex.minicircuits.models.calculators.six

import java.io.Serializable

class WaveguideDimension(
	var name: String,
	
	var recommendedFrequencyLow: Double,
	var recommendedFrequencyHigh: Double,
	var cutoffFrequency: Double,
	
	var wIn: Double,
	var hIn: Double,
	
	var wMm: Double,
	var hMm: Double
): Serializable
