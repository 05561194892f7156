/*
 * Converts a port count into the ideal splitter loss in dB.
 */
@file:JvmName("SplitterTheoricalLossCalculatorKt")

package com.belbebex.minicircuits.models.calculators.three

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10

fun CalculationService.splitterTheoreticalLoss(ports: Double?): Double? {
    if (ports == null || ports <= 0) {
        return null
    }

    // Four ports: -10*log10(0.25) ≈ 6.02 dB.
    return -10 * log10(1 / ports)
}
