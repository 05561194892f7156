/*
 * Converts between return loss in dB, VSWR and reflection coefficient, and derives transmitted
 * loss and transmitted and reflected power percentages from a coefficient. A null or non-positive
 * input gives null, and the power functions pass a null coefficient straight through, so a chain
 * of calls stays null once any step gives null.
 */
@file:JvmName("VSWRCalculatorKt")

package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10
import kotlin.math.pow

fun CalculationService.vswr(returnLoss: Double?): Double? {
    return if (returnLoss == null || returnLoss <= 0) {
        null
    } else {
        // The ratio r = 10^(RL/20) gives VSWR = (r+1)/(r-1); for 20 dB, r = 10 and VSWR = 11/9 ≈
        // 1.222.
        val re10Raised = 10.0.pow(returnLoss / 20)
        (re10Raised + 1) / (re10Raised - 1)
    }
}

fun CalculationService.returnLoss(vswr: Double?): Double? {
    return if (vswr == null || vswr <= 0) {
        null
    } else {
        // This is the inverse of vswr: 1.222 gives 20*log10(2.222/0.222) = 20 dB.
        20 * log10((vswr + 1) / (vswr - 1))
    }
}

fun CalculationService.reflectionCoefficient(returnLoss: Double?, vswr: Double?, inputSelection: String?): Double? {
    return when (inputSelection) {
        "Return Loss" -> {
            if (returnLoss == null || returnLoss <= 0) {
                null
            } else {
                10.0.pow(returnLoss / -20)
            }
        }
        "VSWR" -> {
            // VSWR is first turned into return loss, so 1.222 becomes 20 dB and then a coefficient
            // of 0.1.
            CalculationService().returnLoss(vswr)?.let { 10.0.pow(it / -20) }
        }
        else -> {
            null
        }
    }
}

fun CalculationService.transmittedLoss(reflectionCoefficient: Double?): Double? {
    return if (reflectionCoefficient == null) {
        null
    } else {
        -10 * log10(1 - reflectionCoefficient.pow(2.0))
    }
}

fun CalculationService.transmittedPower(reflectionCoefficient: Double?): Double? {
    return if (reflectionCoefficient == null) {
        null
    } else {
        // This is the percent of power delivered, 1 − Γ²; Γ = 0.1 gives 99, and reflectedPower
        // gives the remaining 1.
        100 * (1 - reflectionCoefficient.pow(2.0))
    }
}

fun CalculationService.reflectedPower(reflectionCoefficient: Double?): Double? {
    return if (reflectionCoefficient == null) {
        null
    } else {
        100.0 * (reflectionCoefficient.pow(2.0))
    }
}
