/*
 * Defines a two-input calculator that turns attenuation in dB and impedance in ohms into two
 * resistor values, R1 and R2. Each input's validator maps null to 0.0, so only positive numbers
 * pass. Each output lambda reads both inputs by key through doubleValue and passes them to its own
 * piAttentuator extension on a new CalculationService. The two outputs never share state and each
 * is computed independently from the same pair of inputs.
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

class PiAttenuatorCalculator: Calculator() {

    override var hasFormula = true
    override var formulaDrawable = R.drawable.pi_attenuator_equation
    /**
     * HTML legend for the formula image; entries are separated only by the <br /> tags, not by the
     * embedded newline characters.
     */
    override var formulaNotesHTML = "\n" +
            "<b>R1</b> = T-pad attenuator resistor 1 in Ohms<br />\n" +
            "<b>R2</b> = T-pad attenuator resistor 2 in Ohms<br />\n" +
            "<b>Z0</b> = transmission line characteristic impedance in Ohms<br />\n" +
            "<b>AdB</b> = desired attenuation in dB\n"

    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    /**
     * The keys "Attenuation" and "Impedance" are the exact strings both output lambdas pass to
     * doubleValue, so a renamed key must be changed in all four lookups.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput(
            key = "Attenuation",
            label = "Attenuation",
            units = arrayListOf(CalculatorUnit.dB),
            isValid = { (it ?: 0.0) > 0.0 }),
        CalculatorInput(
            key = "Impedance",
            label = "Impedance",
            units = arrayListOf(CalculatorUnit.ohms),
            isValid = { (it ?: 0.0) > 0.0 })
    )

    /**
     * Outputs are listed in the order R1 then R2; both lambdas pass the same two arguments, and
     * only the called formula differs between them.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput(
            key = "R1",
            label = "T-pad Attenuator Resistor 1 (R1)",
            units = arrayListOf(CalculatorUnit.ohms),
            calculationResult = {
                CalculationService().piAttentuatorR1(
                    attenuation = doubleValue("Attenuation"),
                    impedance = doubleValue("Impedance")
                )
            }
        ),
        CalculatorOutput(
            key = "R2",
            label = "T-pad Attenuator Resistor 2 (R2)",
            units = arrayListOf(CalculatorUnit.ohms),
            calculationResult = {
                CalculationService().piAttentuatorR2(
                    attenuation = doubleValue("Attenuation"),
                    impedance = doubleValue("Impedance")
                )
            }
        )
    )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()
    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()
    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
}
