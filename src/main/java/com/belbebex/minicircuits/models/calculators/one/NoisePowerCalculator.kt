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

class NoisePowerCalculator : Calculator(){

    override var hasFormula = true
    override var formulaDrawable = R.drawable.noise_power_equation
    override var formulaNotesHTML =
        """
<b>k</b> = Boltzmann's constant, 1.38064852x10<sup>-23</sup>m<sup>2</sup>kgs<sup>-2</sup>K<sup>-1</sup><br />
<b>T</b> = Temperature (in Kelvin)<br />
<b>B</b> = 3dB Bandwidth of the System<br />
<b>F</b> = Noise factor of the system, 10 x ( <i>noise figure</i> / 10 )<br />
<b>G</b> = System Gain
"""
    /**
     * With no selectors, every input and output here always applies, so none of them passes a
     * condition lambda.
     */
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()
    /**
     * Every input must be strictly above zero. A null value is treated as zero and fails.
     */
    override var calculatorInputs = arrayListOf(
        CalculatorInput("Bandwidth", "Bandwidth",
            arrayListOf(CalculatorUnit.Hz, CalculatorUnit.kHz, CalculatorUnit.MHz, CalculatorUnit.GHz), {
                (it ?: 0.0) > 0.0
            }
        ),
        CalculatorInput("Gain", "Gain",
            arrayListOf(CalculatorUnit.dB), {
                (it ?: 0.0) > 0.0
            }
        ),
        CalculatorInput("Noise Figure", "Noise Figure",
            arrayListOf(CalculatorUnit.dB), {
                (it ?: 0.0) > 0.0
            }
        )
    )
    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Noise Power", "Noise Power",
            arrayListOf(CalculatorUnit.dBm), {
                // A bare bandwidth number is ambiguous across Hz, kHz, MHz and GHz, so its
                // selected unit is passed with it. Gain and noise figure carry only dB.
                CalculationService().noisePower(
                    doubleValue("Bandwidth"), unit("Bandwidth"),
                    doubleValue("Gain"),
                    doubleValue("Noise Figure")
                )
            }
        )
    )
    override var calculatorSelectorFragments = ArrayList<CalculatorSelectorFragment>()
    override var calculatorInputFragments = ArrayList<CalculatorInputFragment>()
    override var calculatorOutputFragments = ArrayList<CalculatorOutputFragment>()


}
