/*
 * Describes one result field. It carries its unit list, a calculationResult lambda that computes
 * the value when called and may return null, and a visibility lambda that defaults to shown.
 */
package com.belbebex.minicircuits.models.calculator

import java.io.Serializable
import java.util.ArrayList

class CalculatorOutput(
        var key: String,
        var label: String,
        var units: ArrayList<CalculatorUnit>,
        var calculationResult: () -> Double?,
        var isVisible: () -> Boolean = { true }) : Serializable
