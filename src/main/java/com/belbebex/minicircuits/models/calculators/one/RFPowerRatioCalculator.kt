/*
 * Works out the decibel ratio of an input power to a reference power, and holds the rfPowerRatio
 * extension that does the arithmetic. Each input accepts W, mW or dBm, and its lambda returns true
 * only for a dBm value or a strictly positive one. The single output lambda passes both values and
 * units to rfPowerRatio, which converts each to watts and returns 10 * log10(Pin / Pref). The
 * selector list and the three fragment lists start empty.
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
import kotlin.math.log10
import kotlin.math.pow

class RFPowerRatioCalculator: Calculator() {

    override var hasFormula = true
    override var formulaDrawable = R.drawable.rf_power_ration_equation
    override var formulaNotesHTML = "<b>P</b> = Output power in watts or milliwatts<br />\n" +
            "<b>P ref</b> = Input or reference power in watts or miliwatts"

    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            "P in",
            "Input Power",
            arrayListOf(CalculatorUnit.W, CalculatorUnit.mW, CalculatorUnit.dBm),
            {
                // Returns true for any dBm value, since dBm is already logarithmic and may be zero
                // or negative; in W or mW a null value counts as 0.0 and fails.
                unit("P in") == CalculatorUnit.dBm || (it ?: 0.0) > 0.0
            },
        ),
        CalculatorInput(
            "P ref",
            "Reference Power",
            arrayListOf(CalculatorUnit.W, CalculatorUnit.mW, CalculatorUnit.dBm),
            {
                unit("P ref") == CalculatorUnit.dBm || (it ?: 0.0) > 0.0
            }
        )
    )

    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            "Power Ratio",
            "Power Ratio",
            arrayListOf(CalculatorUnit.dB),
            {
                // Note the argument order: reference first, then input; the result is input over
                // reference, so 2 W in against 1 W ref gives about 3.01 dB.
                CalculationService().rfPowerRatio(
                    doubleValue("P ref"), unit("P ref"),
                    doubleValue("P in"), unit("P in")
                )
            }
        )
    )

    // this stores all of the calculator selector fragments
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()

    // this stores all of the calculator input fragments
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()

    // this stores all of the calculator output fragments
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()

}

fun CalculationService.rfPowerRatio(
    pRef: Double?,
    pRefUnit: CalculatorUnit?,
    pIn: Double?,
    pInUnit: CalculatorUnit?
): Double? {

    if (pRef == null || pRefUnit == null || pIn == null || pInUnit == null) {
        return null
    }

    // A zero or negative value gives null in W and mW, which keeps the log10 below away from zero
    // and negative ratios; in dBm it is a valid power.
    if ((pRef <= 0 && pRefUnit != CalculatorUnit.dBm) || (pIn <= 0 && pInUnit != CalculatorUnit.dBm)) {
        return null
    }

    // standardize the values to watts
    val pRefWatts = when (pRefUnit) {
        CalculatorUnit.W -> {
            pRef
        }
        CalculatorUnit.mW -> {
            pRef / 1000
        }
        CalculatorUnit.dBm -> {
            // dBm to watts: 10^(dBm/10) gives milliwatts, then divide by 1000; e.g. 30 dBm becomes
            // 1000 mW and then 1 W, and 0 dBm becomes 0.001 W.
            10.0.pow(pRef / 10) / 1000
        }
        else -> {
            // Units other than W, mW and dBm make the whole function return null, not just this
            // branch.
            return null
        }
    }

    val pInWatts = when (pInUnit) {
        CalculatorUnit.W -> {
            pIn
        }
        CalculatorUnit.mW -> {
            pIn / 1000
        }
        CalculatorUnit.dBm -> {
            10.0.pow(pIn / 10) / 1000
        }
        else -> {
            return null
        }
    }

    // Both powers are now in watts so the units cancel; equal powers give 0 dB and an input half
    // the reference gives about -3.01 dB.
    return 10 * log10(pInWatts / pRefWatts)
}
