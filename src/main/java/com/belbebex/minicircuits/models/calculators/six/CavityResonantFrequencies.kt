/*
 * Computes a cavity resonant frequency as 1.5·10^11 times √((2/a)² + (1/b)² + (3/h)²), divided by
 * √(μr·er), returning null for any null or non-positive input.
 */
@file:JvmName("CavityResonantFrequenciesCalculatorKt")

package com.belbebex.minicircuits.models.calculators.six

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.pow
import kotlin.math.sqrt

fun CalculationService.cavityResonantFreq(
	a: Double?,
	b: Double?,
	h: Double?,
	μr: Double?,
	er: Double?,
): Double? = when {
	a == null || b == null || h == null || μr == null || er == null -> null
	
	// Requiring positive values also keeps every divisor nonzero and the final square root real.
	a <= 0 -> null
	
	b <= 0 -> null
	h <= 0 -> null
	μr <= 0 -> null
	er <= 0 -> null
	
	else -> 1.5 * 10.0.pow(11) * sqrt(
		(2 / a).pow(2) + (1 / b).pow(2) + (3 / h).pow(2)
	) / sqrt(μr * er)
}
