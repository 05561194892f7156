/*
 * Converts between noise figure in dB and noise temperature in kelvin, in whichever direction the
 * segmented "Input Selector" picks. Each input and output carries a condition lambda that compares
 * the selector's string value to one segment label, so only the pair for the chosen direction
 * applies. Each output lambda reads its input by ID through doubleValue and passes it to a
 * CalculationService extension function. The input validators accept only values above zero, and a
 * null reading counts as 0.0, so it is rejected. The three fragment lists start empty here.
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

class NoiseFigureToNoiseTemperatureCalculator: Calculator(){

    override var hasFormula = true
    override var formulaDrawable = R.drawable.noise_temp_equation
    override var formulaNotesHTML =
        """
<b>T</b> = Noise temperature in K<br />
<b>F</b> = Noise factor of the system<br />
<b>TRef</b> = Reference Temperature
"""
    override var calculatorSelectors = arrayListOf(
        CalculatorSelector(CalculatorSelector.Type.segmented, "Input Selector", "Type", arrayListOf("Figure > Temp", "Temp > Figure"))
    )
    override var calculatorInputs = arrayListOf(
        CalculatorInput("Noise Figure Input", "Noise Figure",
            arrayListOf(CalculatorUnit.dB), {
                (it ?: 0.0) > 0.0
            }, {
                // This text must match the segment label in calculatorSelectors character for
                // character. If either one is renamed alone, this condition is never true.
                stringValue("Input Selector") == "Figure > Temp"
            }
        ),
        CalculatorInput("Noise Temperature Input", "Noise Temperature",
            arrayListOf(CalculatorUnit.Kelvin), {
                (it ?: 0.0) > 0.0
            }, {
                stringValue("Input Selector") == "Temp > Figure"
            }
        )
    )
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Noise Temperature Output", "Noise Temperature",
            arrayListOf(CalculatorUnit.Kelvin), {
                // The ID passed to doubleValue must equal the first argument of the matching
                // CalculatorInput. A null reading makes the conversion return null.
                CalculationService().noiseFigureToNoiseTemperature(doubleValue("Noise Figure Input"))
            }, {
                stringValue("Input Selector") == "Figure > Temp"
            }
        ),
        CalculatorOutput("Noise Figure Output", "Noise Figure",
            arrayListOf(CalculatorUnit.dB), {
                CalculationService().noiseTemperatureToNoiseFigure(doubleValue("Noise Temperature Input"))
            }, {
                stringValue("Input Selector") == "Temp > Figure"
            }
        )
    )
    override var calculatorSelectorFragments = ArrayList<CalculatorSelectorFragment>()
    override var calculatorInputFragments = ArrayList<CalculatorInputFragment>()
    override var calculatorOutputFragments = ArrayList<CalculatorOutputFragment>()
}
