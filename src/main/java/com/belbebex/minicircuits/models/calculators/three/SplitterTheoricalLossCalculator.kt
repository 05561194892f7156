/*
 * Declares a calculator with one input, the port count, and one dB output whose lambda hands the
 * entered value to the splitter loss extension on CalculationService. The formula image and HTML
 * notes describe the equation, and the selector and fragment lists are left empty.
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

class SplitterTheoricalLossCalculator : Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.splitter_theoretical_loss_equation

    override var formulaNotesHTML = """
<b>IL</b> = Theoretical Insertion Loss in dB<br />
<b>N</b> = Number of splits
"""
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    /**
     * The check treats a null entry as 0.0, so both an empty field and any count of zero or below
     * fail.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput("Number of Ports", "Number of Ports", arrayListOf(), { (it ?: 0.0) > 0.0 }),
    )

    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Theoritical Loss", "Theoritical Loss", arrayListOf(CalculatorUnit.dB), {
            // The key given to doubleValue matches the input's label text, so renaming one needs
            // the other renamed too.
            CalculationService().splitterTheoreticalLoss(doubleValue("Number of Ports"))
        })
    )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()

    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()

    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
}
