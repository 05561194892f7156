/*
 * Derives T-pad resistor values from attenuation and impedance, returning null unless both are
 * present and positive.
 */
@file:JvmName("TeeAttenuatorCalculatorKt")

package com.belbebex.minicircuits.models.calculators.three

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.pow

fun CalculationService.teeAttentuatorR1(attenuation: Double?, impedance: Double?): Double? {
    if (attenuation == null || impedance == null) {
        return null
    } else if (attenuation <= 0 || impedance <= 0) {
        return null
    }
    val k = 10.0.pow(attenuation / 20)

    // With k as the voltage ratio, 10 dB on 50 ohms gives 50*2.162/4.162 ≈ 26.0 ohms.
    return impedance * (k - 1) / (k + 1)
}

fun CalculationService.teeAttentuatorR2(attenuation: Double?, impedance: Double?): Double? {
    if (attenuation == null || impedance == null) {
        return null
    } else if (attenuation <= 0 || impedance <= 0) {
        return null
    }

    val k1 = 10.0.pow(attenuation / 10)
    val k2 = 10.0.pow(attenuation / 20)

    // k1 is k2 squared, and positive attenuation keeps k1 above 1, so the divisor is never zero.
    return (2 * impedance) * (k2 / (k1 - 1))
}
