/*
 * Describes a coplanar waveguide calculator for the app's calculator framework. It has four
 * numeric inputs (W, S, Er, H), each with its units and a validity check, and two outputs, Eeff
 * and Zo. Each output is computed on demand by a lambda that reads the inputs by key and calls a
 * CalculationService extension. It offers no selectors, and its three fragment lists start empty.
 * A formula image and HTML notes are supplied for display alongside the results.
 */
package com.belbebex.minicircuits.models.calculators.four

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

class CoplanarWaveguideCalculator : Calculator() {
    /**
     * Set to true because a formula image and notes are provided just below.
     */
    override var hasFormula = true
    override var formulaDrawable: Int = R.drawable.coplanar_waveguide_equation
    /**
     * HTML fragment with one symbol per line, separated by <br /> tags; it names Zo, S, H and E,
     * but not W or Eeff.
     */
    override var formulaNotesHTML: String = """
<b>Zo</b> - Characteristic impedance<br />
<b>S</b> - Gap width<br />
<b>H</b> - Substrate thickness<br />
<b>E</b> - Relative Dielectric Constant
"""
    /**
     * Left empty, so the calculator has no mode or option to choose before values are entered.
     */
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    
    /**
     * Each input's key is the exact string the output lambdas pass to doubleValue. W, S and H are
     * entered in mils, and Er has an empty unit list because a relative dielectric constant has no
     * unit.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            key = "W",
            label = "W",
            units = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        ),
        CalculatorInput(
            key = "S",
            label = "Gap Width (S)",
            units = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        ),
        CalculatorInput(
            key = "Er",
            label = "Er",
            units = arrayListOf(),
            isValid = {input -> input ?: 0.0 > 1.0 }
        ),
        CalculatorInput(
            key = "H",
            label = "Substrate Thickness (H)",
            units = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        )
    )

    /**
     * The doubleValue keys must match the input key strings exactly. A null value makes
     * the service functions return null. Zo recomputes Eeff itself rather than reading the Eeff
     * output.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            key = "Eeff",
            label = "Relative Dielectric Constant (E)",
            units = arrayListOf(),
            calculationResult = {
                CalculationService().coplanarWaveguideEeff(
                    er = doubleValue("Er"),
                    w = doubleValue("W"),
                    s = doubleValue("S"),
                    h = doubleValue("H")
                )
            }
        ),
        CalculatorOutput(
            key = "Zo",
            label = "Characteristic Impedance (Zo)",
            units = arrayListOf(CalculatorUnit.ohms),
            calculationResult = {
                CalculationService().coplanarWaveguideZo(
                    er = doubleValue("Er"),
                    w = doubleValue("W"),
                    s = doubleValue("S"),
                    h = doubleValue("H")
                )
            }
        )
    )

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}
