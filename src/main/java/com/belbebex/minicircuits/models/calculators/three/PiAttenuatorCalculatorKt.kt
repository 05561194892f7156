/*
 * Top-level resistor formulas for the pi attenuator calculator, compiled under a fixed JVM class
 * name.
 */
@file:JvmName("PiAttenuatorCalculatorKt")

package com.belbebex.minicircuits.models.calculators.three

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.pow

/**
 * Computes Z·(K+1)/(K−1) with K = 10^(A/20); A 10 dB, Z 50 Ω gives 50·4.162/2.162 ≈ 96.25 Ω.
 */
fun CalculationService.piAttentuatorR1(attenuation: Double?, impedance: Double?): Double? {
    if (attenuation != null && impedance != null) {
        if (attenuation <= 0.0 || impedance <= 0.0) return null
    } else {
        return null
    }

    return impedance *  (10.0.pow(attenuation / 20.0) + 1.0) / (10.0.pow(attenuation / 20.0) - 1.0)
}

/**
 * Computes 0.5·Z·(10^(A/10)−1)/10^(A/20); A 10 dB, Z 50 Ω gives 25·9/3.162 ≈ 71.15 Ω.
 */
fun CalculationService.piAttentuatorR2(attenuation: Double?, impedance: Double?): Double? {
    if (attenuation != null && impedance != null) {
        if (attenuation <= 0.0 || impedance <= 0.0) return null
    } else {
        return null
    }

    return 0.5 * impedance * (10.0.pow(attenuation / 10.0) - 1.0) / (10.0.pow(attenuation / 20.0))
}
