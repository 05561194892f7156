/*
 * Computes coaxial cable figures from permittivity and diameters as extensions on
 * CalculationService. Each function returns null if any argument is null, or unless every value is
 * positive and the outer diameter strictly exceeds the inner one.
 */
@file:JvmName("CoaxialCableImpedanceCalculatorKt")

package com.belbebex.minicircuits.models.calculators.four

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10
import kotlin.math.sqrt

fun CalculationService.cableCoaxImpedenceDoDi (d_o: Double?, d_oi: Double?): Double?
{
    return if (d_o == null || d_oi == null) null
    else if (d_o <= 0.0 || d_oi <= 0.0 || d_o <= d_oi) null
    else d_o / d_oi
}

fun CalculationService.cableCoaxImpedenceZo (er: Double?, d_o: Double?, d_oi: Double?): Double?
{
    return if (er == null || d_o == null || d_oi == null) null
    else if (er <= 0.0 || d_o <= 0.0 || d_oi <= 0.0 || d_o <= d_oi) null
    else 138.0 * (1.0/sqrt(er)) * log10(d_o / d_oi)
}

fun CalculationService.cableCoaxImpedenceFc (er: Double?, d_o: Double?, d_oi: Double?): Double?
{
    return if (er == null || d_o == null || d_oi == null) null
    else if (er <= 0.0 || d_o <= 0.0 || d_oi <= 0.0 || d_o <= d_oi) null
    else 190.985 / ((d_o + d_oi) * sqrt(er))
}

fun CalculationService.cableCoaxImpedenceCft (er: Double?, d_o: Double?, d_oi: Double?): Double?
{
    return if (er == null || d_o == null || d_oi == null) null
    else if (er <= 0.0 || d_o <= 0.0 || d_oi <= 0.0 || d_o <= d_oi) null
    else er * 7.354 / log10(d_o / d_oi)
}

fun CalculationService.cableCoaxImpedenceLft (d_o: Double?, d_oi: Double?): Double?
{
    return if (d_o == null || d_oi == null) null
    else if (d_o <= 0.0 || d_oi <= 0.0 || d_o <= d_oi) null
    else 140.4 *  log10(d_o / d_oi)
}
