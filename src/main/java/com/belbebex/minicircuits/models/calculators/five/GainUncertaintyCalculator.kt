/*
 * Computes the lowest and highest gain error, in dB, that mismatch adds to a gain measurement,
 * from four return losses, the gain and the isolation. GainUncertaintyCalculator declares six
 * named inputs and two outputs, and each output's lambda reads those inputs by title with
 * doubleValue and passes them to a CalculationService extension. Both extensions call
 * gainUncertaintyPowerCalc to sum the linear terms, then apply 20·log10 to one minus or one plus
 * that sum. A null in any input makes both results null.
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

/**
 * The input titles declared here are the keys the output lambdas read back, so renaming an input
 * means changing every matching doubleValue string.
 */
class GainUncertaintyCalculator: Calculator() {

    override var hasFormula = true
    override var formulaDrawable: Int = R.drawable.gain_uncertainty_equation
    /**
     * The notes state that both outputs are in dB, which matches the 20·log10 applied in the two
     * mismatch functions.
     */
    override var formulaNotesHTML: String = """
<b>Min Mismatch</b> in dB<br />
<b>Max Mismatch</b> in dB
    """

    /**
     * This calculator offers no selectors, so the list stays empty.
     */
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    override lateinit var calculatorInputs: ArrayList<CalculatorInput>
    init {
        // Every validator treats null as 0.0 and accepts only values strictly above zero.
        // Isolation is the only input declared with an empty unit list; the other five list dB.
        calculatorInputs = arrayListOf(
            CalculatorInput(
                "Source Return Loss",
                "Source Return Loss",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 }
            ),
            CalculatorInput(
                "DUT Input Return Loss",
                "DUT Input Return Loss",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 }
            ),
            CalculatorInput(
                "DUT Output Return Loss",
                "DUT Output Return Loss",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 }
            ),
            CalculatorInput(
                "Load Return Loss",
                "Load Return Loss",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 }
            ),
            CalculatorInput(
                "Gain",
                "Gain",
                arrayListOf(CalculatorUnit.dB),
                { (it ?: 0.0) > 0.0 }
            ),
            CalculatorInput(
                "Isolation",
                "Isolation",
                arrayListOf(),
                { (it ?: 0.0) > 0.0 }
            )
        )
    }

    override lateinit var calculatorOutputs : ArrayList<CalculatorOutput>
    init {
        // Each output passes all six inputs in the same order as the extension parameters: source,
        // DUT input, DUT output, load, gain, isolation.
        calculatorOutputs = arrayListOf(
            CalculatorOutput(
                "Min Mismatch",
                "Min Mismatch",
                arrayListOf(),
                calculationResult = {
                    return@CalculatorOutput CalculationService().gainUncertaintyMinMismatch(
                        doubleValue("Source Return Loss"),
                        doubleValue("DUT Input Return Loss"),
                        doubleValue("DUT Output Return Loss"),
                        doubleValue("Load Return Loss"),
                        doubleValue("Gain"),
                        doubleValue("Isolation")
                    )
                }
            ),
            CalculatorOutput(
                "Max Mismatch",
                "Max Mismatch",
                arrayListOf(),
                calculationResult = {
                    return@CalculatorOutput CalculationService().gainUncertaintyMaxMismatch(
                        doubleValue("Source Return Loss"),
                        doubleValue("DUT Input Return Loss"),
                        doubleValue("DUT Output Return Loss"),
                        doubleValue("Load Return Loss"),
                        doubleValue("Gain"),
                        doubleValue("Isolation")
                    )
                }
            )
        )
    }

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()

}

/**
 * Converts each dB path to a linear voltage ratio with 10^(dB/20) and adds the three. For example,
 * return losses of 20, 20, 20, 20 dB, gain 10 and isolation 30 give 0.01 + 10^(-60/20) = 0.001 +
 * 0.01, which sums to 0.021.
 */
fun CalculationService.gainUncertaintyPowerCalc(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    gain: Double?,
    isolation: Double?
) : Double? {
    // Returns null before any arithmetic if even one argument is missing.
    if(
        sourceReturnLoss == null ||
        inputReturnLoss == null ||
        outputReturnLoss == null ||
        loadReturnLoss == null ||
        gain == null ||
        isolation == null
    ) {
        return null
    }
    else {
        // Sum of the linear voltage terms of the three mismatch paths
        return 10.0.pow( (-sourceReturnLoss - inputReturnLoss) / 20.0 ) +
                10.0.pow( (gain - loadReturnLoss - sourceReturnLoss - isolation)/20.0 ) +
                10.0.pow( (-outputReturnLoss - loadReturnLoss)/20.0 )
    }
}

fun CalculationService.gainUncertaintyMinMismatch(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    gain: Double?,
    isolation: Double?
) : Double? {
    // This is computed before the null check below. It is itself null when any argument is null,
    // so the check reduces to a test on powerCalc.
    val powerCalc = CalculationService().gainUncertaintyPowerCalc(
        sourceReturnLoss,
        inputReturnLoss,
        outputReturnLoss,
        loadReturnLoss,
        gain,
        isolation
    )

    return if(
        sourceReturnLoss == null ||
        inputReturnLoss == null ||
        outputReturnLoss == null ||
        loadReturnLoss == null ||
        gain == null ||
        isolation == null ||
        powerCalc == null
    ) {
        null
    }
    else {
        // With the 0.021 sum this gives 20·log10(0.979), about -0.184 dB. The sum is positive for
        // finite inputs, so this result is below zero. A sum of exactly 1 yields negative
        // infinity, and a larger sum yields NaN.
        20.0 * log10(1.0 - powerCalc)
    }
}

fun CalculationService.gainUncertaintyMaxMismatch(
    sourceReturnLoss: Double?,
    inputReturnLoss: Double?,
    outputReturnLoss: Double?,
    loadReturnLoss: Double?,
    gain: Double?,
    isolation: Double?
) : Double? {
    val powerCalc = CalculationService().gainUncertaintyPowerCalc(
        sourceReturnLoss,
        inputReturnLoss,
        outputReturnLoss,
        loadReturnLoss,
        gain,
        isolation
    )

    return if(
        sourceReturnLoss == null ||
        inputReturnLoss == null ||
        outputReturnLoss == null ||
        loadReturnLoss == null ||
        gain == null ||
        isolation == null ||
        powerCalc == null
    ) {
        null
    }
    else {
        // With the 0.021 sum this gives 20·log10(1.021), about +0.181 dB. The positive sum keeps
        // this value above zero and makes it larger in size than the minimum's.
        20.0 * log10(1.0 + powerCalc)
    }
}
