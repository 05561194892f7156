package com.belbebex.minicircuits.models.calculators.two

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import kotlin.math.sqrt

/**
 * Any unit outside the three listed returns null instead of a guessed scale.
 */
fun CalculationService.resonantFrequecy(
    capacitance: Double?, capacitanceUnit: CalculatorUnit?,
    inductance: Double?, inductanceUnit: CalculatorUnit?,
): Double? {
    if (capacitance == null || capacitanceUnit == null || inductance == null || inductanceUnit == null) { return null }
    // A zero value would divide by zero below, and a negative one gives a NaN root.
    if (capacitance <= 0 || inductance <= 0) { return null }

    val capacitanceFarads: Double = when(capacitanceUnit) {
        CalculatorUnit.Farads -> { capacitance }
        CalculatorUnit.microFarads -> { capacitance.div(1_000_000) }
        CalculatorUnit.picoFarads -> { capacitance.div(1_000_000_000_000) }
        else -> { return null }
    }
    val inductanceHenries: Double = when(inductanceUnit) {
        CalculatorUnit.H -> { inductance }
        CalculatorUnit.microH -> { inductance.div(1_000_000) }
        CalculatorUnit.picoH -> { inductance.div(1_000_000_000_000) }
        else -> { return null }
    }
    // For example, 1 µF and 1 µH give LC = 1e-12 and a square root of 1e-6, so about 159155 Hz.
    return 1.0 / (2.0 * Math.PI * sqrt(capacitanceFarads * inductanceHenries))
}
