/*
 * Describes one input field: key, label, allowed units, a validity check on a possibly null value,
 * and visible or required flags.
 */
package com.belbebex.minicircuits.models.calculator

import java.io.Serializable
import java.util.ArrayList

class CalculatorInput(
        var key: String,
        var label: String,
        var units: ArrayList<CalculatorUnit>,
        var isValid: (inputValue: Double?) -> Boolean,
        var isVisible: () -> Boolean = { true },
        var isRequired: Boolean = true) : Serializable
