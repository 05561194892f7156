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

/**
 * The outputs look up inputs by the same literal name strings declared in calculatorInputs, so
 * renaming an input means updating every doubleValue call that uses that name.
 */
class CascadedNoiseFigureCalculator: Calculator() {
    override var calculatorSelectors: ArrayList<CalculatorSelector> = ArrayList()

    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = ArrayList()

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = ArrayList()

    /**
     * Each check turns null into 0.0 before testing > 0, so an empty field fails just as zero or a
     * negative value does. A lossy stage (negative dB gain) or a 0 dB stage cannot be entered.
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
            {value -> (value?: 0.0) > 0},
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
            {value -> (value?: 0.0) > 0},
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
            {value -> (value?: 0.0) > 0},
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
            {value -> (value?: 0.0) > 0},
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
            {value -> (value?: 0.0) > 0},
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
                // Stage 5 Gain is not passed to the noise calculations, only to Cascaded Gain
                // below, so there are five noise figures but four gains. Keep this argument order
                // (noise figures first, then gains) when editing either noise output.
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
                // This takes the same nine arguments as Cascaded Noise Factor, with Stage 1 Noise
                // Figure still passed as nullable.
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
                // All five gains are passed here, and a missing gain becomes 0.0 dB, which is a
                // linear factor of 10^(0/10) = 1.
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

    override var formulaDrawable: Int = R.drawable.cascaded_noise_figure_equation
    override var formulaNotesHTML: String = ""
    override var hasFormula: Boolean = true
}
