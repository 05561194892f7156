/*
 * Sets up a one-value torque converter: one input and one output, each offering newton meters,
 * inch-pounds and foot-pounds. The output lambda reads the input value and both chosen units by
 * name and hands them to the torque extension on CalculationService. It has no selectors and no
 * formula.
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

class TorqueCalculator : Calculator() {
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()
    /**
     * The check treats a null entry as 0.0, so an empty field fails along with zero and negative
     * values.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput(
            "Torque",
            "Torque",
            arrayListOf(CalculatorUnit.NewtonMeter, CalculatorUnit.inchPound, CalculatorUnit.footPound),
            { (it ?: 0.0) > 0.0 }
        )
    )
    /**
     * The lambda looks values up by the strings "Torque" and "Converted Value", so these must stay
     * equal to the first names given to the input and output constructors.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput(
            "Converted Value",
            "Converted Value",
            arrayListOf(CalculatorUnit.NewtonMeter, CalculatorUnit.inchPound, CalculatorUnit.footPound),
            { CalculationService().torque(doubleValue("Torque"), unit("Torque"), unit("Converted Value")) }
        )
    )
    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()
    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()
    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
    override var hasFormula = false
    override var formulaDrawable = R.drawable.background_icons
    override var formulaNotesHTML = ""
}
