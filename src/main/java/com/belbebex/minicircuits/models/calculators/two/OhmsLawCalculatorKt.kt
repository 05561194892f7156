/*
 * Holds the Ohm's-law maths as CalculationService extensions. Both return null for missing or
 * non-positive values and unknown current units, convert milliamps to amps, and then divide or
 * multiply.
 */
@file:JvmName("OhmsLawCalculatorKt")

package com.belbebex.minicircuits.models.calculators.two

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

fun CalculationService.ohmsLawR(v: Double?, i: Double?, iUnit: CalculatorUnit?): Double? {
    if (v == null || i == null || iUnit == null ) {
        return null
    } else if (v <= 0 || i <= 0)  {
        return null
    }
    // For example, 20 mA becomes 0.02 A, so 5 V gives R = 250 ohms.
    val iAmps = when(iUnit) {
        CalculatorUnit.mA -> i * 0.001
        CalculatorUnit.A -> i
        else -> return null
    }
    return v / iAmps
}

fun  CalculationService.ohmsLawP(v: Double?, i: Double?, iUnit: CalculatorUnit?): Double? {
    if (v == null || i == null || iUnit == null ) {
        return null
    } else if (v <= 0 || i <= 0)  {
        return null
    }
    val iAmps = when(iUnit) {
        CalculatorUnit.mA -> i * 0.001
        CalculatorUnit.A -> i
        else -> return null
    }
    // With 5 V and 20 mA, this is 0.02 × 5 = 0.1 W.
    return iAmps * v
}
