package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import kotlin.math.log10

fun CalculationService.noisePower(bandwidth: Double?, bandwidthUnit: CalculatorUnit?, gain: Double?, noiseFigure: Double?): Double? {
    if (bandwidth == null || bandwidthUnit == null || gain == null || noiseFigure == null) {
        return null
    }
    if (bandwidth <= 0 || gain <= 0 || noiseFigure <= 0) {
        return null
    }
    // Dividing by the prefix factor converts to hertz: 2 MHz / 1e-6 = 2e6 Hz.
    val bandwidthHz = when (bandwidthUnit) {
        CalculatorUnit.Hz -> bandwidth
        CalculatorUnit.kHz -> bandwidth / 1e-3
        CalculatorUnit.MHz -> bandwidth / 1e-6
        CalculatorUnit.GHz -> bandwidth / 1e-9
        else -> return null
    }
    // -174 dBm/Hz is the thermal noise floor; 1 MHz, 20 dB gain and 3 dB noise figure give -174 +
    // 20 + 3 + 60 = -91 dBm.
    return -174 + gain + noiseFigure + 10 * log10(bandwidthHz)
}
