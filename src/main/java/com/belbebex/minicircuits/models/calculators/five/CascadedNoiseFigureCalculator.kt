/*
 * Builds a five-stage cascade calculator: each stage takes a noise figure and a gain in dB, and
 * three outputs report the cascaded noise factor, cascaded noise figure and total gain. Each
 * output lambda reads the entered values by input name through doubleValue and hands them to the
 * CalculationService extension functions defined after the class. Those functions convert dB to
 * linear ratios, combine the stages and, for the noise figure, convert back to dB. A null anywhere
 * in a function's arguments makes that function return null, so an output shows a value only when
 * its whole chain of inputs is present.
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

import java.util.ArrayList
import kotlin.math.log10
import kotlin.math.pow

/**
 * The names given as the first argument of each CalculatorInput are the keys that the output
 * lambdas pass to doubleValue, so renaming an input also means changing every doubleValue call
 * that reads it.
 */
class CascadedNoiseFigureCalculator: Calculator() {
    override var calculatorSelectors: ArrayList<CalculatorSelector> = ArrayList()

    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = ArrayList()

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = ArrayList()

    /**
     * A noise figure check turns null into 0.0 before testing > 0, so an empty field fails just as
     * zero or a negative value does. A gain may be any number, so a lossy stage (negative dB gain)
     * or a 0 dB stage can be entered.
     * Stage 1 Noise Figure alone uses the constructor defaults for the last two arguments, while
     * the other stages pass { true } and false.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            "Stage 1 Noise Figure",
            "Stage 1 Noise Figure",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> (value?: 0.0) > 0}
        ),
        CalculatorInput(
            "Stage 1 Gain",
            "Stage 1 Gain",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> value != null},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 2 Noise Figure",
            "Stage 2 Noise Figure",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> (value?: 0.0) > 0},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 2 Gain",
            "Stage 2 Gain",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> value != null},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 3 Noise Figure",
            "Stage 3 Noise Figure",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> (value?: 0.0) > 0},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 3 Gain",
            "Stage 3 Gain",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> value != null},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 4 Noise Figure",
            "Stage 4 Noise Figure",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> (value?: 0.0) > 0},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 4 Gain",
            "Stage 4 Gain",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> value != null},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 5 Noise Figure",
            "Stage 5 Noise Figure",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> (value?: 0.0) > 0},
            { true },
            false
        ),
        CalculatorInput(
            "Stage 5 Gain",
            "Stage 5 Gain",
            arrayListOf(
                CalculatorUnit.dB
            ),
            {value -> value != null},
            { true },
            false
        ),
    )

    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = ArrayList()

    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            "Cascaded Noise Factor",
            "Cascaded Noise Factor",
            ArrayList(),
            {
                // A missing later stage defaults to 0 dB, which becomes a noise factor of 10^0 = 1
                // and a linear gain of 1. Its Friis term (1 - 1)/G is then 0, so an empty stage
                // adds no noise and leaves the gain product unchanged.
                val calculationService = CalculationService()
                // Stage 1 noise figure is passed through as entered; missing later values count as 0.0
                calculationService.cascadedNoiseFactor(
                    doubleValue("Stage 1 Noise Figure"),
                    doubleValue("Stage 2 Noise Figure") ?: 0.0,
                    doubleValue("Stage 3 Noise Figure") ?: 0.0,
                    doubleValue("Stage 4 Noise Figure") ?: 0.0,
                    doubleValue("Stage 5 Noise Figure") ?: 0.0,
                    doubleValue("Stage 1 Gain") ?: 0.0,
                    doubleValue("Stage 2 Gain") ?: 0.0,
                    doubleValue("Stage 3 Gain") ?: 0.0,
                    doubleValue("Stage 4 Gain") ?: 0.0
                )
            }
        ),
        CalculatorOutput(
            "Cascaded Noise Figure",
            "Cascaded Noise Figure",
            ArrayList(),
            {
                val calculationService = CalculationService()
                // Takes the same arguments as the noise factor output and gives the same value in
                // dB. Stage 5 gain is not passed, because no later stage's noise is divided by it.
                calculationService.cascadedNoiseFigure(
                    doubleValue("Stage 1 Noise Figure"),
                    doubleValue("Stage 2 Noise Figure") ?: 0.0,
                    doubleValue("Stage 3 Noise Figure") ?: 0.0,
                    doubleValue("Stage 4 Noise Figure") ?: 0.0,
                    doubleValue("Stage 5 Noise Figure") ?: 0.0,
                    doubleValue("Stage 1 Gain") ?: 0.0,
                    doubleValue("Stage 2 Gain") ?: 0.0,
                    doubleValue("Stage 3 Gain") ?: 0.0,
                    doubleValue("Stage 4 Gain") ?: 0.0
                )
            }
        ),
        CalculatorOutput(
            "Cascaded Gain",
            "Cascaded Gain",
            ArrayList(),
            {
                val calculationService = CalculationService()
                // Adds gains in dB, which matches multiplying linear gains. Unlike the noise
                // outputs, this one includes stage 5 gain.
                calculationService.cascadedGain(
                    doubleValue("Stage 1 Gain") ?: 0.0,
                    doubleValue("Stage 2 Gain") ?: 0.0,
                    doubleValue("Stage 3 Gain") ?: 0.0,
                    doubleValue("Stage 4 Gain") ?: 0.0,
                    doubleValue("Stage 5 Gain") ?: 0.0
                )
            }
        )
    )

    /**
     * When hasFormula is true, this image resource holds the equation shown for this calculator;
     * the notes text is empty.
     */
    override var formulaDrawable: Int = R.drawable.cascaded_noise_figure_equation
    override var formulaNotesHTML: String = ""
    override var hasFormula: Boolean = true
}

/**
 * Converts a noise figure in dB to a linear power ratio, 10^(NF/10). For example, 3 dB gives about
 * 1.995 and 0 dB gives exactly 1. A null input gives null.
 */
fun CalculationService.noiseFactor(noiseFigure: Double?): Double? {
    noiseFigure ?: return null

    return 10.0.pow(noiseFigure/10.0)
}

/**
 * Uses the same dB-to-power conversion as noiseFactor. For example, 10 dB gives 10 and -3 dB gives
 * about 0.501, so a lossy stage scales up the noise of the stages after it.
 */
fun CalculationService.linearGain(gain: Double?): Double? {
    gain ?: return null

    return 10.0.pow(gain/10.0)
}


/**
 * Applies the Friis formula over five stages, which needs only the first four gains. Worked
 * example: stage 1 is 3 dB NF with 10 dB gain (F about 1.995, G = 10), stage 2 is 10 dB NF (F =
 * 10), and every other value is 0 dB. The result is 1.995 + 9/10, about 2.895.
 */
fun CalculationService.cascadedNoiseFactor(
    noiseFigure1: Double?,
    noiseFigure2: Double?,
    noiseFigure3: Double?,
    noiseFigure4: Double?,
    noiseFigure5: Double?,

    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?
) : Double? {
    // Every argument is converted before anything is checked. A null argument therefore shows up
    // as a null ratio in the check below, not as an exception.
    val noiseFactor1 = CalculationService().noiseFactor(noiseFigure1)
    val noiseFactor2 = CalculationService().noiseFactor(noiseFigure2)
    val noiseFactor3 = CalculationService().noiseFactor(noiseFigure3)
    val noiseFactor4 = CalculationService().noiseFactor(noiseFigure4)
    val noiseFactor5 = CalculationService().noiseFactor(noiseFigure5)

    val linearGain1 = CalculationService().linearGain(gain1)
    val linearGain2 = CalculationService().linearGain(gain2)
    val linearGain3 = CalculationService().linearGain(gain3)
    val linearGain4 = CalculationService().linearGain(gain4)

    // If any input or converted ratio is null, the whole result is null; no partial cascade is
    // computed from the stages that are present.
    if(
        noiseFigure1 == null ||
        noiseFactor1 == null ||
        noiseFactor2 == null ||
        noiseFactor3 == null ||
        noiseFactor4 == null ||
        noiseFactor5 == null ||
        linearGain1 == null ||
        linearGain2 == null ||
        linearGain3 == null ||
        linearGain4 == null
    ) {
        return null
    }

    else {
        // Friis formula: each stage's excess noise is divided by the gain of all stages before it
        return noiseFactor1 +
                (noiseFactor2 - 1)/linearGain1 +
                (noiseFactor3 - 1)/(linearGain1*linearGain2) +
                (noiseFactor4 - 1)/(linearGain1*linearGain2*linearGain3) +
                (noiseFactor5 - 1)/(linearGain1*linearGain2*linearGain3*linearGain4)
    }
}

/**
 * Converts the Friis noise factor back to dB. Using the example above, 10·log10(2.895) is about
 * 4.62 dB, so stage 2 adds about 1.6 dB over stage 1's 3 dB.
 */
fun CalculationService.cascadedNoiseFigure(
    noiseFigure1: Double?,
    noiseFigure2: Double?,
    noiseFigure3: Double?,
    noiseFigure4: Double?,
    noiseFigure5: Double?,

    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?
) : Double? {
    // Computes the linear noise factor first. Any null here is caught by the final check, just as
    // the null arguments are.
    val cascadedNoiseFactor = CalculationService().cascadedNoiseFactor(
        noiseFigure1,
        noiseFigure2,
        noiseFigure3,
        noiseFigure4,
        noiseFigure5,
        gain1,
        gain2,
        gain3,
        gain4
    )

    return if(
        noiseFigure1 == null ||
        noiseFigure2 == null ||
        noiseFigure3 == null ||
        noiseFigure4 == null ||
        noiseFigure5 == null ||
        gain1 == null ||
        gain2 == null ||
        gain3 == null ||
        gain4 == null ||
        cascadedNoiseFactor == null
    ) {
        null
    }
    else {
        // When every noise figure is at least 0 dB, each excess term is non-negative. The factor
        // is then at least noiseFactor1, which is always positive, so log10 receives a positive
        // argument.
        10.0 * log10(cascadedNoiseFactor)
    }
}

fun CalculationService.cascadedGain(
    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?,
    gain5: Double?
) : Double? {
    // Any missing gain makes the total null and not a partial sum. Example: 10 + (-3) + 0 + 0 + 0
    // gives 7 dB.
    if(
        gain1 == null ||
        gain2 == null ||
        gain3 == null ||
        gain4 == null ||
        gain5 == null
    ) {
        return null
    }
    else {
        return gain1 + gain2 + gain3 + gain4 + gain5
    }
}
