/*
 * Describes the Ohm's-law calculator as plain data: two inputs, voltage and current, each accepted
 * only when positive, and two outputs whose lambdas read those inputs back by id. Each output
 * lambda passes both values and the current's chosen unit to the ohmsLawR or ohmsLawP extension on
 * CalculationService. The selector and fragment lists start empty.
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

class OhmsLawCalculator : Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.ohms_law_equation
    override var formulaNotesHTML: String = "\n" +
            "<b>V</b> = Voltage in Volts<br />\n" +
            "<b>I</b> = Current<br />\n" +
            "<b>R</b> = Resistance of Resistor in ohms<br />\n" +
            "<b>P</b> = Power in Watts\n"
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    /**
     * Each predicate accepts only values above zero, and a null value counts as 0.0, so it is
     * rejected. Current may be entered in mA or A, but voltage only in V.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput("V", "Voltage (V)", arrayListOf(CalculatorUnit.V), { value -> (value ?: 0.0) > 0.0 }),
        CalculatorInput("I", "Current (I)", arrayListOf(CalculatorUnit.mA, CalculatorUnit.A), { value -> (value ?: 0.0) > 0.0 })
    )

    /**
     * The ids passed to doubleValue and unit must match the input ids "V" and "I". Each time a
     * lambda runs, it builds a new CalculationService.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("R", "Resistance (R)", arrayListOf(CalculatorUnit.ohms), { CalculationService().ohmsLawR(this.doubleValue("V"), this.doubleValue("I"), this.unit("I")) }),
        CalculatorOutput("P", "Power (P)", arrayListOf(CalculatorUnit.W), { CalculationService().ohmsLawP(this.doubleValue("V"), this.doubleValue("I"), this.unit("I")) }),
    )
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()

}
