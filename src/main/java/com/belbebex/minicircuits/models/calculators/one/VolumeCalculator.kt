/*
 * Declares a volume converter with one input and one output, each offering cubic inches, feet,
 * millimetres, centimetres and metres. The output's lambda reads the entered value and both chosen
 * units and hands them to CalculationService.volume, which does the arithmetic. No selectors,
 * formula image or fragments are set up here, so the calculator is driven only by this input and
 * output pair.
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

class VolumeCalculator: Calculator() {
    override var hasFormula: Boolean = false
    override var formulaDrawable: Int = R.drawable.background_icons
    override var formulaNotesHTML: String = ""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    /**
     * The validator accepts only positive values; a null entry is treated as 0.0 and so rejected.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(CalculatorInput("Volume", "Volume", arrayListOf(CalculatorUnit.cuin, CalculatorUnit.cuft, CalculatorUnit.cumm, CalculatorUnit.cucm, CalculatorUnit.cum), {value -> (value ?: 0.0) > 0.0}))
    /**
     * The lookups use the same "Volume" and "Converted Value" strings that the input and output
     * are declared with, so renaming either side without the other breaks the conversion.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(CalculatorOutput("Converted Value", "Converted Value", arrayListOf(CalculatorUnit.cuin, CalculatorUnit.cuft, CalculatorUnit.cumm, CalculatorUnit.cucm, CalculatorUnit.cum), {CalculationService().volume(doubleValue("Volume"), unit("Volume"), unit("Converted Value"))}))
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}
