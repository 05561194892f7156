/*
 * Computes inductive reactance X_L = 2πfL and its reciprocal, the admittance, from an inductance
 * and a frequency that each come with a unit. It exposes both results through a calculator with
 * two inputs and two outputs. Values are converted to henries and hertz first. A null or
 * non-positive value, or a unit not handled here, yields null. The admittance function calls the
 * reactance function and inherits its null rules.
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

class InductanceReactanceAdmittanceCalculator : Calculator() {
    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.inductance_ra_equation
    /**
     * The notes show Pi as 3.1416 for display only, while the computation uses Math.PI.
     */
    override var formulaNotesHTML: String = """
<b>X_L</b> = Inductive Reactance in Ohms<br />
<b>F</b> = Frequency in Hertz<br />
<b>Pi</b> = 3.1416<br />
<b>L</b> = Inductance in Henrys
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    /**
     * Each validator treats a missing value as 0.0, so both empty and non-positive entries fail.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
            CalculatorInput("Inductance", "Inductance", arrayListOf(CalculatorUnit.H, CalculatorUnit.microH, CalculatorUnit.picoH), {(it ?: 0.0) > 0}),
            CalculatorInput("Frequency", "Frequency", arrayListOf(CalculatorUnit.Hz, CalculatorUnit.kHz, CalculatorUnit.MHz, CalculatorUnit.GHz), {(it ?: 0.0) > 0})
    )

    /**
     * The outputs read values and units using the same names the inputs are declared with,
     * "Inductance" and "Frequency".
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("Reactance", "Reactance", arrayListOf(), { (CalculationService().inductanceReactance(doubleValue("Inductance"), unit("Inductance"), doubleValue("Frequency"), unit("Frequency"))) }),
        CalculatorOutput("Admittance", "Admittance", arrayListOf(), { (CalculationService().inductanceAdmittance(doubleValue("Inductance"), unit("Inductance"), doubleValue("Frequency"), unit("Frequency"))) })
    )

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()

    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()

    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}

/**
 * Returns ohms. For example, 1 µH at 1 MHz becomes 1e-6 H and 1e6 Hz, giving 2π·1e-6·1e6 ≈ 6.28 Ω.
 */
fun CalculationService.inductanceReactance(inductance: Double?, inductanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?): Double? {

    // A missing value or unit yields null, and a non-positive value also yields null, so the
    // product below is only formed from positive factors.
    if (inductance == null || inductanceUnit == null || freq == null || freqUnit == null ) {
        return null
    } else if (inductance <= 0 || freq <= 0)  {
        return null
    }

    // Only the three units offered by the Inductance input are converted. 1_000_000_000_000 is too
    // large for Int, so it is a Long literal, but dividing a Double by it still gives a Double.
    var inductanceConvertedToHenries: Double = when (inductanceUnit) {
        CalculatorUnit.H -> inductance
        CalculatorUnit.microH -> inductance / 1_000_000
        CalculatorUnit.picoH -> inductance / 1_000_000_000_000
        else -> return null
    }
    // Dividing by a fraction scales the value up, so 3 MHz becomes 3 / 0.000001 = 3e6 Hz; any
    // other unit returns null.
    var freqConvertedToHertz: Double = when (freqUnit) {
        CalculatorUnit.Hz -> freq
        CalculatorUnit.kHz -> freq / 0.001
        CalculatorUnit.MHz -> freq / 0.000001
        CalculatorUnit.GHz -> freq / 0.000000001
        else -> return null
    }

    return 2 * Math.PI * inductanceConvertedToHenries * freqConvertedToHertz
}

fun CalculationService.inductanceAdmittance(inductance: Double?, inductanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?): Double? {
    // The Elvis operator returns null at once when reactance cannot be computed.
    val inductanceReactance = CalculationService().inductanceReactance(inductance, inductanceUnit, freq, freqUnit) ?: return null
    if (inductanceReactance <= 0) {
        return null
    }
    // Gives siemens, so the 6.28 Ω example yields about 0.159 S.
    return 1 / inductanceReactance
}
