/*
 * Sets up a VSWR and return-loss calculator in which a segmented selector picks the known
 * quantity. Each input, and each of the first two outputs, has a second lambda that compares the
 * selector's string. The Return Loss choice pairs the return-loss input with the VSWR output, and
 * the VSWR choice pairs the VSWR input with the return-loss output. The reflection coefficient is
 * computed from the input values and the selector string, and the last three outputs are computed
 * from that coefficient.
 */
package com.belbebex.minicircuits.models.calculators.one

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

class VSWRCalculator : Calculator() {
    /**
     * The option strings "VSWR" and "Return Loss" are compared verbatim in the lambdas below and
     * are passed to reflectionCoefficient as the selector argument, so any rename must change
     * every one of them together.
     */
    override var calculatorSelectors = arrayListOf(
        CalculatorSelector(
            CalculatorSelector.Type.segmented,
            "Input Selector",
            "Input",
            arrayListOf("VSWR", "Return Loss"))
    )
    /**
     * Both checks treat an empty entry as 0.0, so only values above zero pass.
     */
    override var calculatorInputs = arrayListOf(

            CalculatorInput(
                "Input Return Loss",
                "Return Loss",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 },
                { stringValue("Input Selector") == "Return Loss" }
            ),


            CalculatorInput(
                "Input VSWR",
                "VSWR",
                arrayListOf(CalculatorUnit.ratioTo1),
                { (it ?: 0.0) > 0.0 },
                { stringValue("Input Selector") == "VSWR" }
            )
    )
    /**
     * Outputs reach inputs through the inputs' first names. The last three outputs read the
     * "Reflection Coefficient" output itself through doubleValue, so that name ties the chain
     * together. Reflection Coefficient receives both input values and the selector string rather
     * than a single input.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput(
            "Output VSWR",
            "VSWR",
            arrayListOf(CalculatorUnit.ratioTo1),
            { CalculationService().vswr(doubleValue("Input Return Loss")) },
            { stringValue("Input Selector") == "Return Loss" }
        ),
        CalculatorOutput(
            "Output Return Loss",
            "Return Loss",
            arrayListOf(CalculatorUnit.dB),
            { CalculationService().returnLoss(doubleValue("Input VSWR")) },
            { stringValue("Input Selector") == "VSWR" }
        ),
        CalculatorOutput(
            "Reflection Coefficient",
            "Reflection Coefficient",
            arrayListOf(CalculatorUnit.reflectionCoefficient),
            { CalculationService().reflectionCoefficient(doubleValue("Input Return Loss"), doubleValue("Input VSWR"), stringValue("Input Selector")) }
        ),
        CalculatorOutput(
            "Transmitted Loss",
            "Transmitted Loss",
            arrayListOf(CalculatorUnit.dB),
            { CalculationService().transmittedLoss(doubleValue("Reflection Coefficient")) }
        ),
        CalculatorOutput(
                "% Transmitted Power",
                "% Transmitted Power",
                arrayListOf(CalculatorUnit.percent),
                { CalculationService().transmittedPower(doubleValue("Reflection Coefficient")) }
        ),
        CalculatorOutput(
                "% Reflected Power",
                "% Reflected Power",
                arrayListOf(CalculatorUnit.percent),
                { CalculationService().reflectedPower(doubleValue("Reflection Coefficient")) }
        )
    )
    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()
    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()
    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
    override var hasFormula = true
    override var formulaDrawable = R.drawable.vswr_equation
    /**
     * This HTML is a glossary for the formula: each abbreviation is in bold and followed by its
     * meaning, with line-break tags separating the entries.
     */
    override var formulaNotesHTML = "\n" +
            "<b>vswr</b> = Voltage Standing Wave Ratio<br />\n" +
            "<b>rl</b> = Return Loss<br />\n" +
            "<b>TranLoss</b> = Transmitted loss<br />\n" +
            "<b>vrc</b> = Voltage Reflection Coefficient<br />\n" +
            "<b>tpp</b> = Transmitted Power Percent<br />\n" +
            "<b>rpp</b> = Reflected Power Percent\n" +
            "";
}
