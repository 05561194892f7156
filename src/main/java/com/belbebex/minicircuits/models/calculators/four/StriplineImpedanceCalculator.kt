/*
 * Defines a stripline calculator that either turns a strip width into characteristic impedance or
 * turns an impedance into a strip width, and in both cases gives the signal wavelength from
 * dielectric constant and frequency. A segmented selector picks the case. The isVisible lambdas of
 * inputs and outputs read the selector through stringValue, so only the fields of the chosen case
 * show. Each output lambda reads the current inputs by key through doubleValue and passes them to
 * the stripline extension functions on CalculationService, which return null when any needed value
 * is missing.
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
 * The formula properties supply the equation image and the HTML legend of variables; the selector,
 * input and output lists define the form, and the three fragment lists start empty.
 */
class StriplineImpedanceCalculator : Calculator() {
    override var hasFormula = true
    override var formulaDrawable = R.drawable.stripline_impedance_equation
    override var formulaNotesHTML = """
<b>Z0</b> = Characteristic impedance in Ohms<br />
<b>H</b> = Substrate thickness in Inch<br />
<b>Er</b> = Relative Dielectric Constant<br />
<b>W</b> = Width of the Microstrip line in Inch<br />
<b>F</b> = Frequency in GHz<br />
<b>Wavelength</b> = Wavelength of Signal in mm
"""
    /**
     * The isVisible lambdas below compare against these option strings verbatim. Renaming an
     * option without updating every comparison leaves its case's fields and results disabled.
     */
    override var calculatorSelectors = arrayListOf<CalculatorSelector>(
        CalculatorSelector(
            type = CalculatorSelector.Type.segmented,
            key = "Input Selector",
            label = "Case",
            options = arrayListOf("1: Width", "2: Impedance")
        )
    )
    /**
     * Every input accepts only values above zero, and a null entry counts as 0.0, so it is
     * invalid. Width shows only in case 1 and Z Input only in case 2, while Dielectric Constant,
     * Height and Frequency are used by both cases.
     */
    override var calculatorInputs = arrayListOf<CalculatorInput>(
        CalculatorInput(
            key = "Dielectric Constant",
            label = "Dielectric Constant",
            units = arrayListOf(CalculatorUnit.dielectricConstant),
            isValid = { (it ?: 0.0) > 0.0 }
        ),
        CalculatorInput(
            key = "Width",
            label = "Width",
            units = arrayListOf(CalculatorUnit.inches),
            isValid = { (it ?: 0.0) > 0.0 },
            isVisible = {
                stringValue("Input Selector") == "1: Width"
            }
        ),
        CalculatorInput(
            key = "Height",
            label = "Height",
            units = arrayListOf(CalculatorUnit.inches),
            isValid = { (it ?: 0.0) > 0.0 }
        ),
        CalculatorInput(
            key = "Z Input",
            label = "Characteristic Impedance (Z)",
            units = arrayListOf(CalculatorUnit.ohms),
            isValid = { (it ?: 0.0) > 0.0 },
            isVisible = {
                stringValue("Input Selector") == "2: Impedance"
            }
        ),
        CalculatorInput(
            key = "Frequency",
            label = "Frequency",
            units = arrayListOf(CalculatorUnit.GHz),
            isValid = { (it ?: 0.0) > 0.0 }
        ),
    )
    /**
     * Each string passed to doubleValue must equal an input key above. For example, in case 1 with
     * Er 4, Width 0.05 in and Height 0.1 in, Z Output is about 50 ohms; in case 2 with Er 4 and Z
     * 50 ohms, Width Output is about 0.05 in. Wavelength has no isVisible lambda, so it is listed
     * in both cases; Er 4 at 1 GHz gives 150 mm.
     */
    override var calculatorOutputs = arrayListOf<CalculatorOutput>(
        CalculatorOutput(
            key = "Z Output",
            label = "Characteristic Impedance (Z)",
            units = arrayListOf(CalculatorUnit.ohms),
            calculationResult = {
                CalculationService().striplineZ(
                    dielectricConstant = doubleValue("Dielectric Constant"),
                    width = doubleValue("Width"),
                    height = doubleValue("Height")
                )
            },
            isVisible = { stringValue("Input Selector") == "1: Width" }
        ),
        CalculatorOutput(
            key = "Width Output",
            label = "Width",
            units = arrayListOf(CalculatorUnit.inches),
            calculationResult = {
                CalculationService().striplineWidth(
                    dielectricConstant = doubleValue("Dielectric Constant"),
                    z = doubleValue("Z Input"),
                    height = doubleValue("Height")
                )
            },
            isVisible = { stringValue("Input Selector") == "2: Impedance" }
        ),
        CalculatorOutput(
            key = "Wavelength",
            label = "Wavelength",
            units = arrayListOf(CalculatorUnit.mm),
            calculationResult = {
                CalculationService().striplineWavelength(
                    dielectricConstant = doubleValue("Dielectric Constant"),
                    frequency = doubleValue("Frequency")
                )
            }
        ),
    )
    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()
    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()
    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()
}
