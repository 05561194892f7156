/*
 * Defines a calculator with no typed inputs: the user picks a waveguide name from a single picker,
 * and seven outputs each read that choice by key and look up one stored value through a
 * CalculationService extension function. Frequencies are shown in GHz, and width and height are
 * each offered in both inches and millimetres.
 */
package com.belbebex.minicircuits.models.calculators.six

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

class WaveguideDimensionsCalculator: Calculator() {
    /**
     * No formula view is declared here, because the values come from a table lookup rather than
     * from an equation.
     */
    override var hasFormula = false
    override var formulaDrawable = R.drawable.background_icons
    override var formulaNotesHTML = ""

    /**
     * The picker's option strings also serve as lookup keys, and each one matches exactly one name
     * in the waveguideDimensions table. The key "Waveguide Name" is the same string that the
     * output lambdas pass to stringValue, so renaming an option or the key without changing the
     * other side breaks the lookup.
     */
    override var calculatorSelectors = arrayListOf(
        CalculatorSelector(
            type = CalculatorSelector.Type.picker,
            key = "Waveguide Name",
            label = "Waveguide Name",
            options = arrayListOf(
                "WR2300",
                "WR2100",
                "WR1800",
                "WR1500",
                "WR1150",
                "WR975",
                "WR770",
                "WR650",
                "WR510",
                "WR430",
                "WR340",
                "WR284",
                "WR229",
                "WR187",
                "WR159",
                "WR137",
                "WR112",
                "WR102",
                "WR90",
                "WR75",
                "WR62",
                "WR51",
                "WR42",
                "WR34",
                "WR28",
                "WR22",
                "WR19",
                "WR15",
                "WR12",
                "WR10",
                "WR8",
                "WR6",
                "WR7",
                "WR5",
                "WR4",
                "WR3"
            )
        )
    )

    /**
     * Empty because the picker supplies the only value that the outputs read.
     */
    override var calculatorInputs = ArrayList<CalculatorInput>()

    /**
     * Each lambda builds a new CalculationService and reads the picker value at the moment it
     * runs. If stringValue gives null, the extension function returns null instead of searching
     * the table.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Recommended Frequency Low", "Recommended Freq - Low", arrayListOf(CalculatorUnit.GHz),
            { CalculationService().waveguideDimensionsRecommendedFrequencyLow(stringValue("Waveguide Name")) }),
        CalculatorOutput("Recommended Frequency High", "Recommended Freq - High", arrayListOf(CalculatorUnit.GHz),
            { CalculationService().waveguideDimensionsRecommendedFrequencyHigh(stringValue("Waveguide Name")) }),
        CalculatorOutput("Cutoff Frequency", "Cutoff Frequency", arrayListOf(CalculatorUnit.GHz),
                { CalculationService().waveguideDimensionsRecommendedCutoffFrequency(stringValue("Waveguide Name")) }),
        CalculatorOutput("W in", "Width", arrayListOf(CalculatorUnit.inches),
                { CalculationService().waveguideDimensionsRecommendedWIn(stringValue("Waveguide Name")) }),
        CalculatorOutput("H in", "Height", arrayListOf(CalculatorUnit.inches),
                { CalculationService().waveguideDimensionsRecommendedHIn(stringValue("Waveguide Name")) }),
        CalculatorOutput("W mm", "Width", arrayListOf(CalculatorUnit.mm),
                { CalculationService().waveguideDimensionsRecommendedWMm(stringValue("Waveguide Name")) }),
        CalculatorOutput("H mm", "Height", arrayListOf(CalculatorUnit.mm),
                { CalculationService().waveguideDimensionsRecommendedHMm(stringValue("Waveguide Name")) })
    )

    /**
     * These fragment lists start empty, and nothing in this class adds to them.
     */
    override var calculatorSelectorFragments = ArrayList<CalculatorSelectorFragment>()
    override var calculatorInputFragments = ArrayList<CalculatorInputFragment>()
    override var calculatorOutputFragments = ArrayList<CalculatorOutputFragment>()
}
