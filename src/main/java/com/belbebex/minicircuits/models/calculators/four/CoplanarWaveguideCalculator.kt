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

/**
 * Coplanar waveguide calculator: W, S and H in mils plus a unitless Er produce Eeff and Zo. It has
 * no selectors.
 */
class CoplanarWaveguideCalculator : Calculator() {
    override var hasFormula = true
    override var formulaDrawable: Int = R.drawable.coplanar_waveguide_equation
    override var formulaNotesHTML: String = """
<b>Zo</b> - Characteristic impedance<br />
<b>S</b> - Gap width<br />
<b>H</b> - Substrate thickness<br />
<b>E</b> - Relative Dielectric Constant
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    
    /**
     * Each isValid turns a null entry into 0.0, so an empty field fails. Er must be above 1
     * because coplanarWaveguideEeff returns null for er <= 1. W, S and H must be positive,
     * matching the null checks in K and K1.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            valueReference = "W",
            valueLabel = "W",
            valueUnits = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        ),
        CalculatorInput(
            valueReference = "S",
            valueLabel = "Gap Width (S)",
            valueUnits = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        ),
        CalculatorInput(
            valueReference = "Er",
            valueLabel = "Er",
            valueUnits = arrayListOf(),
            isValid = {input -> input ?: 0.0 > 1.0 }
        ),
        CalculatorInput(
            valueReference = "H",
            valueLabel = "Substrate Thickness (H)",
            valueUnits = arrayListOf(CalculatorUnit.mil),
            isValid = {input -> input ?: 0.0 > 0.0 }
        )
    )

    /**
     * The doubleValue keys must match the input valueReference strings exactly. A null value makes
     * the service functions return null. Zo recomputes Eeff itself rather than reading the Eeff
     * output.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            valueReference = "Eeff",
            valueLabel = "Relative Dielectric Constant (E)",
            valueUnits = arrayListOf(),
            valueCalculation = {
                CalculationService().coplanarWaveguideEeff(
                    er = doubleValue("Er"),
                    w = doubleValue("W"),
                    s = doubleValue("S"),
                    h = doubleValue("H")
                )
            }
        ),
        CalculatorOutput(
            valueReference = "Zo",
            valueLabel = "Characteristic Impedance (Zo)",
            valueUnits = arrayListOf(CalculatorUnit.ohms),
            valueCalculation = {
                CalculationService().coplanarWaveguideZo(
                    er = doubleValue("Er"),
                    w = doubleValue("W"),
                    s = doubleValue("S"),
                    h = doubleValue("H")
                )
            }
        )
    )

    /**
     * These start empty, and nothing in this class fills them.
     */
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}
