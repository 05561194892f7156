/*
 * Declares a T-pad attenuator calculator that takes an attenuation in dB and a line impedance in
 * ohms and yields the two resistor values. Each output lambda reads both inputs by their label
 * text and hands them to the matching extension on CalculationService, which returns null for
 * missing or non-positive values. Selector and fragment lists start empty.
 */
package com.belbebex.minicircuits.models.calculators.three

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

class TeeAttenuatorCalculator : Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.tee_attenuator_equation

    override var formulaNotesHTML = """
<b>R1</b> = T-pad attenuator resistor 1 in Ohms<br />
<b>R2</b> = T-pad attenuator resistor 2 in Ohms<br />
<b>Z0</b> = transmission line characteristic impedance in Ohms<br />
<b>AdB</b> = desired attenuation in dB
"""
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    override var calculatorInputs = arrayListOf(
        CalculatorInput("Attenuation", "Attenuation", arrayListOf(CalculatorUnit.dB), { (it ?: 0.0) > 0.0 }),
        CalculatorInput("Impedance", "Impedance", arrayListOf(CalculatorUnit.ohms), { (it ?: 0.0) > 0.0 }),
    )

    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("R1", "T-pad Attenuator Resistor 1 (R1)", arrayListOf(CalculatorUnit.ohms), {
            // R1 and R2 read the same two keys, and those strings must stay equal to the input
            // labels above.
            CalculationService().teeAttentuatorR1(doubleValue("Attenuation"), doubleValue("Impedance"))
        }),
        CalculatorOutput("R2", "T-pad Attenuator Resistor 2 (R2)", arrayListOf(CalculatorUnit.ohms), {
            // For 10 dB on 50 ohms this gives about 35.1 ohms, with R1 about 26.0 ohms.
            CalculationService().teeAttentuatorR2(doubleValue("Attenuation"), doubleValue("Impedance"))
        })
    )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()

    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()

    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()

}
