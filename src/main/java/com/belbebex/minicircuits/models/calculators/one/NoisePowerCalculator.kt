/*
 * Computes output noise power in dBm from bandwidth, gain in dB and noise figure in dB. The single
 * output lambda reads all three inputs by ID, along with the unit chosen for bandwidth, and passes
 * them to noisePower. No selectors are defined, so every input is always used.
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
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()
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

/**
 * The function returns null if any argument is missing, if any value is not positive, or if the
 * bandwidth unit is not recognised. The result is a fixed -174 offset plus gain, plus noise
 * figure, plus ten times log10 of the bandwidth in Hz.
 */
fun CalculationService.noisePower(bandwidth: Double?, bandwidthUnit: CalculatorUnit?, gain: Double?, noiseFigure: Double?): Double? {
    if (bandwidth == null || bandwidthUnit == null || gain == null || noiseFigure == null) {
        return null
    }
    // This check repeats the input validators, so a direct caller also gets null for zero gain or
    // zero noise figure.
    if (bandwidth <= 0 || gain <= 0 || noiseFigure <= 0) {
        return null
    }
    // Dividing by 1e-3 multiplies by 1000, so 5 kHz becomes 5000 Hz. Any unit other than these
    // four, such as dB, makes the function return null.
    val bandwidthHz = when (bandwidthUnit) {
        CalculatorUnit.Hz -> bandwidth
        CalculatorUnit.kHz -> bandwidth / 1e-3
        CalculatorUnit.MHz -> bandwidth / 1e-6
        CalculatorUnit.GHz -> bandwidth / 1e-9
        else -> return null
    }
    // For example, 1 MHz becomes 1e6 Hz, and 10·log10(1e6) = 60. With 10 dB gain and a 3 dB noise
    // figure, the result is -174 + 10 + 3 + 60 = -101 dBm.
    return -174 + gain + noiseFigure + 10 * log10(bandwidthHz)
}
