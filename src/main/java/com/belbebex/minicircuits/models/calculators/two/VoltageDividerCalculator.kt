/*
 * Defines a voltage divider calculator for the shared calculator framework. It declares three
 * positive inputs keyed Vs, R1 and R2, one output keyed Vout, and a formula image with HTML notes.
 * The output lambda reads the inputs by key and passes them to the voltageDivider extension on
 * CalculationService, which returns null unless all three values are present and positive.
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

class VoltageDividerCalculator: Calculator() {
    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.voltage_divider_equation
    override var formulaNotesHTML: String =
        """
<b>Vs</b> = Source Voltage in Volts<br />
<b>R1</b> = Resistance of the 1st Resistor in ohms<br />
<b>R2</b> = Resistance of the 2nd Resistor in ohms<br />
<b>Vout</b> = Output Voltage in Volts
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    /**
     * Each validator treats a missing value as 0.0, so an empty field fails the same check as zero
     * or a negative number.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(key = "Vs", label = "Source Voltage (Vs)",
            units = arrayListOf(CalculatorUnit.V),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(key = "R1", label = "1st Resistor Resistance (R1)",
            units = arrayListOf(CalculatorUnit.ohms),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(key = "R2", label = "2nd Resistor Resistance (R2)",
            units = arrayListOf(CalculatorUnit.ohms),
            { (it ?: 0.0) > 0 }))

    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(key = "Vout", label = "Output Voltage (Vout)",
            units = arrayListOf(CalculatorUnit.V),
            {
                // These keys must match the input keys above, and the result stays null while any
                // input is missing or invalid.
                CalculationService().voltageDivider(doubleValue("Vs"), doubleValue("R1"), doubleValue("R2"))
            }))

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}

fun CalculationService.voltageDivider(
    vs: Double?, r1: Double?, r2: Double?,
): Double? {
    if (vs == null || r1 == null || r2 == null) { return null }
    // Rejecting zero and negative values also keeps r1 + r2 from being zero in the division below.
    if (vs <= 0 || r1 <= 0 || r2 <= 0) { return null }
    // Vout = Vs·R2/(R1+R2); for example, Vs = 12, R1 = 1000 and R2 = 2000 give 24000 / 3000 = 8.0
    // volts.
    return (vs * r2).div(r1 + r2)
}
