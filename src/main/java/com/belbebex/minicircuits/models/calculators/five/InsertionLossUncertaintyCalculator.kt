/*
 * Computes the mismatch uncertainty of an insertion loss measurement, as a lower and an upper
 * bound in dB, from five dB values: source, DUT input, DUT output and load return loss, and
 * insertion loss. The calculator declares those five inputs and two outputs. Each output lambda
 * reads the inputs by label and passes them to a CalculationService extension.
 * lossUncertaintyPowerCalc sums three linear terms, and the min and max functions turn one minus
 * or one plus that sum back into dB. A null in any input makes every function return null.
 */
package com.belbebex.minicircuits.models.calculators.five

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
import kotlin.math.log10
import kotlin.math.pow

class InsertionLossUncertaintyCalculator : Calculator() {
    override var hasFormula = true
    override var formulaDrawable = R.drawable.insertion_loss_uncertainty_equation
    override var formulaNotesHTML =
        """
<b>Min Mismatch</b> in dB<br />
<b>Max Mismatch</b> in dB
    """
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()
    /**
     * Each validator maps null to 0.0, so an empty field fails the strict > 0 test, as does zero.
     * These labels are the exact strings the output lambdas pass to doubleValue.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput(
            "Source Return Loss",
            "Source Return Loss",
            arrayListOf(CalculatorUnit.dB),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(
            "DUT Input Return Loss",
            "DUT Input Return Loss",
            arrayListOf(CalculatorUnit.dB),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(
            "DUT Output Return Loss",
            "DUT Output Return Loss",
            arrayListOf(CalculatorUnit.dB),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(
            "Load Return Loss",
            "Load Return Loss",
            arrayListOf(CalculatorUnit.dB),
            { (it ?: 0.0) > 0 }),
        CalculatorInput(
            "Insertion Loss",
            "Insertion Loss",
            arrayListOf(CalculatorUnit.dB),
            { (it ?: 0.0) > 0 })
    )

    override lateinit var calculatorOutputs: ArrayList<CalculatorOutput>
    override lateinit var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment>
    override lateinit var calculatorInputFragments: ArrayList<CalculatorInputFragment>
    override lateinit var calculatorOutputFragments: ArrayList<CalculatorOutputFragment>

    init {
        // Unlike the inputs, each output is given an empty unit list. Both output lambdas read the
        // same five labels in the same order as the extension parameters.
        calculatorOutputs = arrayListOf(
            CalculatorOutput(
                "Min Mismatch",
                "Min Mismatch",
                arrayListOf(),
                {
                    CalculationService().lossUncertaintyMinMismatch(
                        doubleValue("Source Return Loss"),
                        doubleValue("DUT Input Return Loss"),
                        doubleValue("DUT Output Return Loss"),
                        doubleValue("Load Return Loss"),
                        doubleValue("Insertion Loss"),
                    )
                }
            ),
            CalculatorOutput(
                "Max Mismatch",
                "Max Mismatch",
                arrayListOf(),
                {
                    CalculationService().lossUncertaintyMaxMismatch(
                        doubleValue("Source Return Loss"),
                        doubleValue("DUT Input Return Loss"),
                        doubleValue("DUT Output Return Loss"),
                        doubleValue("Load Return Loss"),
                        doubleValue("Insertion Loss"),
                    )
                }
            )
        )
        // These lateinit properties are assigned empty lists here because reading an unassigned
        // lateinit property throws.
        calculatorSelectorFragments = arrayListOf()
        calculatorInputFragments = arrayListOf()
        calculatorOutputFragments = arrayListOf()
    }
}

// Sum of the mismatch terms between source, DUT ports and load
fun CalculationService.lossUncertaintyPowerCalc(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    insertionLoss: Double?
): Double? {
    // Checking all five inputs up front lets the arithmetic below use them as non-null Doubles.
    if (sourceReturnLoss == null || inputReturnLoss == null || outputReturnLoss == null || loadReturnLoss == null || insertionLoss == null) {
        return null
    }

    // Each term is 10^(-(sum of dB)/20), which turns a summed loss into a linear ratio. Insertion
    // loss appears twice, in the middle term only. Example: all return losses are 20 and insertion
    // loss is 1, giving 0.01 + 10^-2.1 (about 0.00794) + 0.01, which is about 0.02794.
    return 10.0.pow((-sourceReturnLoss - inputReturnLoss) / 20) +
            10.0.pow((-loadReturnLoss - sourceReturnLoss - 2 * insertionLoss) / 20) +
            10.0.pow((-outputReturnLoss - loadReturnLoss) / 20)
}

fun CalculationService.lossUncertaintyMinMismatch(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    insertionLoss: Double?
): Double? {
    val powerCalc = CalculationService().lossUncertaintyPowerCalc(
        sourceReturnLoss,
        inputReturnLoss,
        outputReturnLoss,
        loadReturnLoss,
        insertionLoss,
    )

    // powerCalc is null whenever any input is null. Including it in this check smart-casts it to
    // Double for the line below.
    if (
        sourceReturnLoss == null || inputReturnLoss == null || outputReturnLoss == null
        || loadReturnLoss == null || insertionLoss == null || powerCalc == null
    ) {
        return null
    }

    // For the sum 0.02794 this gives 20·log10(0.97206), about -0.246 dB. If the sum reaches 1,
    // log10 yields -Infinity, and above 1 it yields NaN.
    return 20 * log10(1 - powerCalc)
}

fun CalculationService.lossUncertaintyMaxMismatch(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    insertionLoss: Double?
): Double? {
    val powerCalc = CalculationService().lossUncertaintyPowerCalc(
        sourceReturnLoss,
        inputReturnLoss,
        outputReturnLoss,
        loadReturnLoss,
        insertionLoss,
    )

    if (
        sourceReturnLoss == null || inputReturnLoss == null || outputReturnLoss == null
        || loadReturnLoss == null || insertionLoss == null || powerCalc == null
    ) {
        return null
    }

    // For the same sum this gives 20·log10(1.02794), about +0.239 dB. The result is positive
    // because every term in the sum is positive.
    return 20 * log10(1 + powerCalc)
}
