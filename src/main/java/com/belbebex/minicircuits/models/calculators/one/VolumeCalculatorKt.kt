/*
 * Converts a volume between five units by first normalising it to cubic centimetres and then
 * scaling to the target unit. A null argument, or a unit outside the five handled, gives null.
 */
@file:JvmName("VolumeCalculatorKt")

package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

fun CalculationService.volume(value: Double?, unit: CalculatorUnit?, desiredUnit: CalculatorUnit?): Double? {
    if (value == null || unit == null || desiredUnit == null) {
        return null
    }
    // A same-unit request skips the round trip through cm³ and its floating-point rounding.
    if (unit == desiredUnit) {
        return value
    }
    //Unit to cm^3 (cubic centimetres)
    var volume = when (unit) {
        CalculatorUnit.cuin -> {
            value * 16.387064
        }
        CalculatorUnit.cuft -> {
            // One cubic foot is 1728 cubic inches of 16.387064 cm³ each; 2 cuft gives about
            // 56633.7 cm³, which the cum branch below turns into about 0.0566.
            value * 1728 * 16.387064
        }
        CalculatorUnit.cumm -> {
            value / 1000
        }
        CalculatorUnit.cucm -> {
            value
        }
        CalculatorUnit.cum -> {
            value * 1000000
        }
        else -> {
            return null
        }
    }
    //cm3 to desired unit
    volume = when (desiredUnit) {
        CalculatorUnit.cuin -> {
            volume / 16.387064
        }
        CalculatorUnit.cuft -> {
            (volume / 16.387064) / 1728
        }
        CalculatorUnit.cumm -> {
            volume * 1000
        }
        CalculatorUnit.cucm -> {
            volume
        }
        CalculatorUnit.cum -> {
            volume / 1000000
        }
        else -> {
            return null
        }
    }
    return volume
}
