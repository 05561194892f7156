/*
 * Defines a one-input calculator that turns coupling in dB into theoretical mainline loss in dB.
 * The input's validator treats null as 0.0, so only a positive coupling passes. The output lambda
 * reads that input by key through doubleValue and passes it to the couplerTheoreticalMainlineLoss
 * extension on a new CalculationService.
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

class CouplerTheoreticalMainlineLossCalculator: Calculator() {

    override var hasFormula = true
    override var formulaDrawable = R.drawable.coupler_theoretical_mainline_loss_equation
    /**
     * Legend for the formula image; the embedded "\n" characters are plain text, so only the <br
     * /> tag breaks lines once the string is rendered as HTML.
     */
    override var formulaNotesHTML = "\n" +
            "<b>ML</b> = Theoretical Mainline Loss in dB<br />\n" +
            "<b>CPL</b> = Coupling in dB\n"

    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    /**
     * The key "Coupling" is the name the output lambda looks up, so renaming it here requires the
     * same change in doubleValue("Coupling").
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput(
            key = "Coupling",
            label = "Coupling (CPL)",
            units = arrayListOf(CalculatorUnit.dB),
            isValid = { (it ?: 0.0) > 0.0 })
    )

    /**
     * The result is not stored; it is recomputed from the current input value each time
     * calculationResult is invoked.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput(
            key = "Mainline Loss",
            label = "Mainline Loss (ML)",
            units = arrayListOf(CalculatorUnit.dB),
            calculationResult = {
                CalculationService().couplerTheoreticalMainlineLoss(
                    coupling = doubleValue("Coupling")
                )
            }
        )
    )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()
    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()
    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
}
