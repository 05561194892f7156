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
 * The outputs pass inductance and frequency, each with its chosen unit, to inductanceReactance and
 * inductanceAdmittance.
 */
class InductanceReactanceAdmittanceCalculator : Calculator() {
    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.inductance_ra_equation
    override var formulaNotesHTML: String = """
<b>X_L</b> = Inductive Reactance in Ohms<br />
<b>F</b> = Frequency in Hertz<br />
<b>Pi</b> = 3.1416<br />
<b>L</b> = Inductance in Henrys
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    /**
     * Each check treats an empty field as 0, so an empty or zero value fails.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
            CalculatorInput("Inductance", "Inductance", arrayListOf(CalculatorUnit.H, CalculatorUnit.microH, CalculatorUnit.picoH), {(it ?: 0.0) > 0}),
            CalculatorInput("Frequency", "Frequency", arrayListOf(CalculatorUnit.Hz, CalculatorUnit.kHz, CalculatorUnit.MHz, CalculatorUnit.GHz), {(it ?: 0.0) > 0})
    )

    /**
     * Inputs are looked up by name, so "Inductance" and "Frequency" must match the input names in
     * calculatorInputs.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("Reactance", "Reactance", arrayListOf()) { (CalculationService().inductanceReactance(doubleValue("Inductance"), unit("Inductance"), doubleValue("Frequency"), unit("Frequency"))) },
        CalculatorOutput("Admittance", "Admittance", arrayListOf()) { (CalculationService().inductanceAdmittance(doubleValue("Inductance"), unit("Inductance"), doubleValue("Frequency"), unit("Frequency"))) }
    )

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()

    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()

    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}
