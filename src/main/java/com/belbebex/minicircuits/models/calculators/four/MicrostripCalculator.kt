/*
 * Sets up a microstrip line calculator with two cases picked by a segmented selector. Case 1 takes
 * dielectric constant, width, height and frequency and shows the characteristic impedance and the
 * wavelength. Case 2 takes dielectric constant, height and a target impedance and shows the line
 * width. Each output lambda reads input values by key and passes them to CalculationService
 * extensions, which return null when any value they need is missing, so an output stays empty
 * until its inputs are filled. Every isVisible lambda compares the selector's current option
 * string, which switches inputs and outputs between the cases.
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

/**
 * Configured only through overridden properties and declares no methods of its own. The z output
 * uses one formula when Width < Height and another otherwise. The W output tries the narrow-strip
 * result first and keeps it only if it is below 2 × Height, then the wide-strip result only if it
 * is above 2 × Height, and returns null when neither test holds.
 */
class MicrostripCalculator : Calculator() {
    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.microstrip_equation
    /**
     * The units in these notes match the inputs: H and W in inches and F in GHz. Wavelength comes
     * out in mm as 300 / (sqrt(eEff) × F). For example, Er 4.4 with W = H gives eEff = 2.7 + 3.4 /
     * (2 × sqrt(13)) ≈ 3.17, so at 1 GHz the wavelength is about 300 / 1.781 ≈ 168.5 mm.
     */
    override var formulaNotesHTML: String =
        """
<b>Z0</b> = Characteristic impedance in Ohms<br />
<b>H</b> = Substrate thickness in Inch<br />
<b>Er</b> = Relative Dielectric Constant<br />
<b>W</b> = Width of the Microstrip line in Inches<br />
<b>F</b> = Frequency in GHz<br />
<b>Wavelength</b> = Wavelength of Signal in mm
"""

    /**
     * Every isVisible lambda below compares these option strings exactly, so renaming one
     * without changing those comparisons keeps its inputs and outputs hidden.
     */
    override var calculatorSelectors = arrayListOf(
        CalculatorSelector(
            type = CalculatorSelector.Type.segmented,
            key = "Input Selector",
            label = "Case",
            options = arrayListOf(
                "1: Width",
                "2: Impedance"
            )
        )
    )

    /**
     * Dielectric Constant and Height have no isVisible, so they appear in both cases. Every
     * isValid rejects null, zero and negative entries.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput(
            key = "Dielectric Constant",
            label = "Dielectric Constant",
            units = arrayListOf(
                CalculatorUnit.dielectricConstant
            ),
            isValid = { it != null && it > 0.0 }
        ),
        CalculatorInput(
            key = "Width",
            label = "Width",
            units = arrayListOf(
                CalculatorUnit.inches
            ),
            isValid = { it != null && it > 0.0 },
            isVisible = {
                this.stringValue("Input Selector") == "1: Width"
            }
        ),
        CalculatorInput(
            key = "Height",
            label = "Height",
            units = arrayListOf(
                CalculatorUnit.inches
            ),
            isValid = { it != null && it > 0.0 }
        ),
        CalculatorInput(
            key = "Frequency",
            label = "Frequency",
            units = arrayListOf(
                CalculatorUnit.GHz
            ),
            isValid = { it != null && it > 0.0 },
            isVisible = {
                this.stringValue("Input Selector") == "1: Width"
            }
        ),
        CalculatorInput(
            key = "Z Input",
            label = "Characteristic Impedance (Z)",
            units = arrayListOf(
                CalculatorUnit.ohms
            ),
            isValid = { it != null && it > 0.0 },
            isVisible = {
                this.stringValue("Input Selector") == "2: Impedance"
            }
        )
    )

    /**
     * Each calculationResult reads its inputs by key, so these strings must equal the input keys; a
     * null value makes the calculation return null. Wavelength also needs Width and Height because
     * it goes through the effective dielectric constant.
     */
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput(
            key = "Z Output",
            label = "Characteristic Impedance (Z)",
            units = arrayListOf(
                CalculatorUnit.ohms
            ),
            calculationResult = {
                CalculationService().z(
                    dielectricConstant = this.doubleValue("Dielectric Constant"),
                    width = this.doubleValue("Width"),
                    height = this.doubleValue("Height")
                )
            },
            isVisible = {
                this.stringValue("Input Selector") == "1: Width"
            }
        ),
        CalculatorOutput(
            key = "Wavelength",
            label = "Wavelength",
            units = arrayListOf(
                CalculatorUnit.mm
            ),
            calculationResult = {
                CalculationService().wavelength(
                    dielectricConstant = this.doubleValue("Dielectric Constant"),
                    width = this.doubleValue("Width"),
                    height = this.doubleValue("Height"),
                    frequency = this.doubleValue("Frequency")
                )
            },
            isVisible = {
                this.stringValue("Input Selector") == "1: Width"
            }
        ),
        CalculatorOutput(
            key = "W",
            label = "Width of Microstrip Line (W)",
            units = arrayListOf(
                CalculatorUnit.inches
            ),
            calculationResult = {
                CalculationService().microstripW(
                    dielectricConstant = this.doubleValue("Dielectric Constant"),
                    height = this.doubleValue("Height"),
                    z = this.doubleValue("Z Input")
                )
            },
            isVisible = {
                this.stringValue("Input Selector") == "2: Impedance"
            }
        )
    )

    /**
     * All three fragment lists start empty, and nothing in this class adds to them, so any entries
     * come from code outside it.
     */
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> =
        arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> =
        arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> =
        arrayListOf()
}
