/*
 * Describes the LC tank-circuit resonance calculator and computes its result. Capacitance and
 * inductance inputs are each accepted only when positive and are offered in three units. They feed
 * a single output whose lambda passes both values and units to the resonantFrequecy extension.
 * That function scales both values to farads and henries and returns 1 / (2π√(LC)) in hertz, or
 * null for any unusable input.
 */
package com.belbebex.minicircuits.models.calculators.two

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.calculator.CalculatorInput
import com.belbebex.minicircuits.models.calculator.CalculatorOutput
import com.belbebex.minicircuits.models.calculator.CalculatorSelector
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import com.belbebex.minicircuits.ui.calculator.CalculatorInputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorOutputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorSelectorFragment

import java.util.ArrayList
import kotlin.math.sqrt

class TankCircuitResonanceCalculator : Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.tank_circuit_resonance_equation
    override var formulaNotesHTML: String = "\n" +
            "<b>Xc</b> = Capacitive reactance in Ohms<br />\n" +
            "<b>F</b> = Frequency in Hertz<br />\n" +
            "<b>C</b> = Capacitance in Farads<br />\n" +
            "<b>L</b> = Inductance in Henrys<br />\n" +
            "<b>Pi</b> = 3.1416\n"
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    /**
     * These ids are the keys the output lambda uses with doubleValue and unit, so renaming one
     * means renaming the other.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput("Capacitance", "Capacitance",
            arrayListOf(CalculatorUnit.Farads, CalculatorUnit.microFarads, CalculatorUnit.picoFarads),
            { value -> (value ?: 0.0) > 0.0 }),
        CalculatorInput("Inductance", "Inductance",
            arrayListOf(CalculatorUnit.H, CalculatorUnit.microH, CalculatorUnit.picoH),
            { value -> (value ?: 0.0) > 0.0 })
    )
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("Resonant Frequency", "Resonant Frequency", arrayListOf(CalculatorUnit.Hz), {
            // Each evaluation creates a new CalculationService, and the lambda returns the
            // extension's result, null included.
            CalculationService().resonantFrequecy(
            this.doubleValue("Capacitance"), this.unit("Capacitance"),
            this.doubleValue("Inductance"), this.unit("Inductance"))
        }),
    )
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()

}

fun CalculationService.resonantFrequecy(
    capacitance: Double?, capacitanceUnit: CalculatorUnit?,
    inductance: Double?, inductanceUnit: CalculatorUnit?,
): Double? {
    if (capacitance == null || capacitanceUnit == null || inductance == null || inductanceUnit == null) { return null }
    // Rejecting non-positive values keeps the product under the square root above zero and the
    // divisor nonzero.
    if (capacitance <= 0 || inductance <= 0) { return null }

    // Micro units are divided by 10^6 and pico units by 10^12. Any unit outside the three listed
    // makes the whole function return null.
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
    // Example: 1 µF and 1 µH give 1e-12 under the root, whose square root is 1e-6, so f = 1 / (2π
    // × 1e-6) ≈ 159,155 Hz.
    return 1.0 / (2.0 * Math.PI * sqrt(capacitanceFarads * inductanceHenries))
}
