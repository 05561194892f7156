/*
 * Converts torque between newton meters, inch-pounds and foot-pounds by pivoting through newton
 * meters. It returns null when any argument is null or a unit is not one of those three.
 */
@file:JvmName("TorqueCalculatorKt")

package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

fun CalculationService.torque(value: Double?, unit: CalculatorUnit?, desiredUnit: CalculatorUnit?) : Double? {
    if (value == null || unit == null || desiredUnit == null) return null
    // Equal units return the value untouched, even for a unit that the conversion below does not
    // handle.
    if (unit == desiredUnit) return value
    // Convert to newton meters first, then to the desired unit
    var calculatedValue = when(unit) {
        CalculatorUnit.NewtonMeter -> value
        // Example: 88.507 inch-pounds divided by 8.8507 gives 10 N·m, and with foot-pounds
        // desired, 10 × 0.737562 gives 7.37562.
        CalculatorUnit.inchPound -> value / 8.8507
        CalculatorUnit.footPound -> value / 0.737562
        else -> return null
    }
    when(desiredUnit) {
        CalculatorUnit.NewtonMeter -> {}
        CalculatorUnit.inchPound -> {
            calculatedValue *= 8.8507
        }
        CalculatorUnit.footPound -> {
            calculatedValue *= 0.737562
        }
        else -> return null
    }

    return calculatedValue
}
