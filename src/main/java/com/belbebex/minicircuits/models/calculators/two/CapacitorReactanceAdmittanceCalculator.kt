/*
 * Computes capacitive reactance Xc = 1/(2πfC) and its reciprocal, the admittance, from a
 * capacitance and a frequency that each come with a unit. It wires both results into a calculator
 * with two inputs and two outputs. Values are converted to farads and hertz before the formula is
 * applied. Any null or non-positive value, or a unit not handled here, yields null instead of a
 * number. Admittance is built on reactance, so it follows the same null rules.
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

/**
 * Returns ohms. For example, 10 µF at 1 kHz becomes 1e-5 F and 1000 Hz, giving 1/(2π·1e-5·1000) ≈
 * 15.9 Ω.
 */
fun CalculationService.capacitorReactance(capacitance: Double?, capacitanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?) : Double? {
    if (capacitance == null || capacitanceUnit == null || freq == null || freqUnit == null) return null
    // Rejecting zero and negative values means the division below never gets a zero or negative
    // factor from the inputs.
    if (capacitance <= 0.0 || freq <=0.0) return null

    // Only the three units offered by the Capacitance input are converted; any other unit ends the
    // function with null.
    val capFinal = when (capacitanceUnit) {
        CalculatorUnit.Farads -> capacitance
        CalculatorUnit.microFarads -> capacitance.div(1E6)
        CalculatorUnit.picoFarads -> capacitance.div(1E12)
        else -> return null
    }
    // Dividing by a fraction scales the value up, so 2 kHz becomes 2 / 0.001 = 2000 Hz.
    val fFinal = when (freqUnit) {
        CalculatorUnit.Hz -> freq
        CalculatorUnit.kHz -> freq.div(.001)
        CalculatorUnit.MHz -> freq.div(.000001)
        CalculatorUnit.GHz -> freq.div(.000000001)
        else -> return null
    }

    return 1.0 / (2.0 * Math.PI * capFinal * fFinal)
}

/**
 * Gives siemens as 1/Xc, so the 15.9 Ω example yields about 0.063 S; a null reactance passes
 * straight through as null.
 */
fun CalculationService.capacitorAdmittance(capacitance: Double?, capacitanceUnit: CalculatorUnit?, freq: Double?, freqUnit: CalculatorUnit?) : Double? {
    val capR = CalculationService().capacitorReactance(capacitance, capacitanceUnit, freq, freqUnit)
    if (capR == null) return null
    if (capR <= 0) return null

    return 1.0 / capR
}

class CapacitorReactanceAdmittanceCalculator : Calculator() {
    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.capacitor_ra_equation
    /**
     * The notes show Pi as 3.1416 for display only, while the computation uses Math.PI.
     */
    override var formulaNotesHTML: String = """
<b>Xc</b> = Capacitive Reactance in Ohms<br />
<b>F</b> = Frequency in Hertz<br />
<b>C</b> = Capacitance in Farads<br />
<b>Pi</b> = 3.1416
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    /**
     * Each validator treats a missing value as 0.0, so an empty entry fails the same way as a zero
     * or negative one.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput("Capacitance", "Capacitance", arrayListOf(CalculatorUnit.Farads, CalculatorUnit.microFarads, CalculatorUnit.picoFarads), {(it ?: 0.0) > 0 }),
        CalculatorInput("Frequency", "Frequency", arrayListOf(CalculatorUnit.Hz, CalculatorUnit.kHz, CalculatorUnit.MHz, CalculatorUnit.GHz), {(it ?: 0.0) > 0 })
    )

    /**
     * The outputs read values and units using the same names declared for the inputs above,
     * "Capacitance" and "Frequency".
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("Reactance", "Reactance", arrayListOf(), { (CalculationService().capacitorReactance(doubleValue("Capacitance"), unit("Capacitance"), doubleValue("Frequency"), unit("Frequency"))) }),
        CalculatorOutput("Admittance", "Admittance", arrayListOf(), { (CalculationService().capacitorAdmittance(doubleValue("Capacitance"), unit("Capacitance"), doubleValue("Frequency"), unit("Frequency"))) })
    )

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()

    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()

    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}
