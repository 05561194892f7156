package com.belbebex.minicircuits.models.calculators.two

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

/**
 * Returns XL = 2πfL in ohms, or null when any argument is missing, not positive, or in an unlisted
 * unit. Example: 1 microH at 1 MHz gives 2π × 1e-6 × 1e6 ≈ 6.283 ohms.
 */
fun CalculationService.inductanceReactance(inductance: Double?, inductanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?): Double? {

    if (inductance == null || inductanceUnit == null || freq == null || freqUnit == null ) {
        return null
    } else if (inductance <= 0 || freq <= 0)  {
        return null
    }

    var inductanceConvertedToHenries: Double = when (inductanceUnit) {
        CalculatorUnit.H -> inductance
        CalculatorUnit.microH -> inductance / 1_000_000
        CalculatorUnit.picoH -> inductance / 1_000_000_000_000
        else -> return null
    }
    var freqConvertedToHertz: Double = when (freqUnit) {
        CalculatorUnit.Hz -> freq
        // Dividing by 0.001 multiplies by 1000, so 5 kHz becomes 5000 Hz.
        CalculatorUnit.kHz -> freq / 0.001
        CalculatorUnit.MHz -> freq / 0.000001
        CalculatorUnit.GHz -> freq / 0.000000001
        else -> return null
    }

    return 2 * Math.PI * inductanceConvertedToHenries * freqConvertedToHertz
}

fun CalculationService.inductanceAdmittance(inductance: Double?, inductanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?): Double? {
    val inductanceReactance = CalculationService().inductanceReactance(inductance, inductanceUnit, freq, freqUnit) ?: return null
    // Keeps the reciprocal below from dividing by zero.
    if (inductanceReactance <= 0) {
        return null
    }
    return 1 / inductanceReactance
}
