/*
 * Provides the noise figure ↔ noise temperature formulas as CalculationService extensions, with a
 * reference temperature of 290 K.
 */
@file:JvmName("NoiseFigureToNoiseTemperatureCalculatorKt")

package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10
import kotlin.math.pow

fun CalculationService.noiseFigureToNoiseTemperature(noiseFigure: Double?): Double? {

    if(noiseFigure == null) return null

    // Tref * (10 ^ ( n_dB / 10 ) - 1)
    // TRef is 290

    return  290 * (10.0.pow( noiseFigure / 10.0 ) - 1.0)

}

fun CalculationService.noiseTemperatureToNoiseFigure(noiseTemperature: Double?): Double? {

    if(noiseTemperature == null) return null
    // Zero and negative temperatures give null, so log10 always receives an argument greater than
    // 1. For example, 290 K gives 10·log10(2), about 3.01 dB.
    if(noiseTemperature <= 0) return null

    // n_dB = 10 * log10( T / TRef + 1 )
    // TRef is 290

    return 10 * log10( noiseTemperature / 290 + 1      )

}
