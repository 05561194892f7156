/*
 * Top-level formula for the coupler calculator, compiled under a fixed JVM class name.
 */
@file:JvmName("CouplerTheoreticalMainlineLossCalculatorKt")

package com.belbebex.minicircuits.models.calculators.three

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10
import kotlin.math.pow

/**
 * Returns null for null or non-positive coupling; for CPL 10 dB, 10·log10(1/0.9) ≈ 0.46 dB.
 */
fun CalculationService.couplerTheoreticalMainlineLoss(coupling: Double?): Double? {
    return coupling?.let { cp ->if (cp <= 0.0) return null else
            return 10.0 * log10(1.0 / (1.0 - 10.0.pow(-cp / 10.0)))
    } ?: return null
}
