/*
 * Adds stripline formulas to CalculationService as extension functions: striplineZ maps width and
 * height to impedance through an effective width, striplineWidth inverts that with two helper
 * terms, and striplineWavelength scales the free-space wavelength by the dielectric constant; each
 * returns null if any input is null.
 */
@file:JvmName("StriplineImpedanceCalculatorKt")

package com.belbebex.minicircuits.models.calculators.four

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.pow
import kotlin.math.sqrt

fun CalculationService.we(
    width: Double?,
    height: Double?
): Double? {
    return if (width != null && height != null) {
        // Narrow strips, up to 0.35 of the height, are reduced: width 0.01 with height 0.1 gives
        // 0.01 - 0.1 * 0.25² = 0.00375.
        if (width > height * 0.35) width else width - height * (0.35 - width / height).pow(2.0)
    } else null
}
fun CalculationService.striplineZ(
    dielectricConstant: Double?,
    width: Double?,
    height: Double?
): Double? {
    val we = CalculationService().we(width, height)
    return if (dielectricConstant != null && width != null && height != null && we != null) {
        30 * Math.PI / sqrt(dielectricConstant) * height / (we + 0.441 * height)
    } else null
}

fun CalculationService.striplineWavelength(
    dielectricConstant: Double?,
    frequency: Double?
): Double? {
    return if (dielectricConstant != null && frequency != null) {
        val speedOfLight = 300.0 // mm/ns
        speedOfLight / (sqrt(dielectricConstant) * frequency)
    } else null
}

fun CalculationService.zSqrtEr(dielectricConstant : Double?, z : Double?): Double? {
    return if (dielectricConstant != null && z != null) {
        z * sqrt(dielectricConstant)
    } else null
}

fun CalculationService.stripX(dielectricConstant : Double?, z : Double?): Double? {
    return if (dielectricConstant != null && z != null) {
        30 * Math.PI / z / sqrt(dielectricConstant) - 0.441
    } else null
}

fun CalculationService.striplineWidth(
    dielectricConstant: Double?,
    height: Double?,
    z : Double?
): Double? {
    val zSqrtEr = CalculationService().zSqrtEr(dielectricConstant, z)
    val stripX = CalculationService().stripX(dielectricConstant, z)
    return if (dielectricConstant != null && height != null && z != null && zSqrtEr != null && stripX != null
    ) {
        // Below 120, stripX is used directly as the width-to-height ratio; for example, Er 4 and Z
        // 50 give 100 < 120 and stripX ≈ 0.50, so the width is about 0.05 in for height 0.1.
        if (zSqrtEr < 120) {
            stripX * height
        } else {
            (0.85 - sqrt(0.6 - stripX)) * height
        }
    } else null
}
