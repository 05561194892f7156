/*
 * Computes coplanar waveguide values through a chain of nullable helpers. K and K1 turn the width,
 * gap and thickness into two moduli, and Kkkk maps each modulus to a ratio by a two-branch
 * formula. Eeff combines those two ratios with Er, and Zo combines Eeff with Kkkk(K). A null or
 * non-positive argument makes a helper return null, and that null passes up the chain.
 */
@file:JvmName("CoplanarWaveguideCalculatorKt")

package com.belbebex.minicircuits.models.calculators.four

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.sqrt

fun CalculationService.coplanarWaveguideK(w: Double?, s: Double?): Double? {
    if (w == null || s == null) {
        return null
    }
    if (w <= 0.0 || s <= 0.0) {
        return null
    }
    // For w = 10 and s = 5 this gives 10 / 20 = 0.5.
    return w / (w + 2 * s)
}

fun CalculationService.coplanarWaveguideK1(w: Double?, s: Double?, h: Double?): Double? {
    if (w == null || s == null || h == null) {
        return null
    }
    if (w <= 0.0 || s <= 0.0 || h <= 0.0) {
        return null
    }
    return sinh(PI * w / (4 * h)) / sinh(PI * (w + 2 * s) / (4 * h))
}

fun CalculationService.coplanarWaveguideKkkk(k: Double?): Double? {
    if (k == null || k <= 0.0) {
        return null
    }
    // Moduli from 1/√2 (about 0.707) up to 1 take this branch; the 0.5 from the K example falls
    // through to the formula below.
    if (k <= 1 && k >= 1 / sqrt(2.0)) {
        val k1 = sqrt(1 + k)
        val k2 = (4 * k).pow(0.25)
        return ln(2 * (k1 + k2) / (k1 - k2)) * (1 / (2 * PI))
    }
    val k3 = sqrt(1 - k.pow(2.0))
    val k4 = (4 * k3).pow(0.25)
    val k5 = sqrt(1 + k3)
    return 2 * PI / ln(2 * (k5 + k4) / (k5 - k4))
}

fun CalculationService.coplanarWaveguideEeff(er: Double?, w: Double?, s: Double?, h: Double?): Double? {
    val k = CalculationService().coplanarWaveguideK(w, s)
    val k1 = CalculationService().coplanarWaveguideK1(w, s, h)
    val kkk = CalculationService().coplanarWaveguideKkkk(k)
    val kkk1 = CalculationService().coplanarWaveguideKkkk(k1)

    if (er == null || kkk == null || kkk1 == null) {
        return null
    }
    if (er <= 1 || kkk < 0 || kkk1 < 0) {
        return null
    }
    // Evaluated left to right as ((er − 1) / 2 / kkk) * kkk1, so er = 5 with both ratios equal to
    // 1 gives 3.
    return 1 + (er - 1) / 2 / kkk * kkk1
}

fun CalculationService.coplanarWaveguideZo(er: Double?, w: Double?, s: Double?, h: Double?): Double? {
    val k = CalculationService().coplanarWaveguideK(w, s)
    val kkk = CalculationService().coplanarWaveguideKkkk(k)
    val eeff = CalculationService().coplanarWaveguideEeff(er, w, s, h)

    if (kkk == null || eeff == null) {
        return null
    }
    if (kkk < 0 || eeff < 0) {
        return null
    }
    // With eeff = 4 and kkk = 1 this is 30π / 2, about 47.1 ohms.
    return 30 * PI / sqrt(eeff) / kkk
}
