/*
 * Computes the full, half and quarter wavelength of a signal in a medium from its frequency and
 * relative permittivity. The calculator declares two inputs and three outputs. Each output's
 * lambda reads the current values and units by name and passes them to the wavelength extension
 * with a fraction of 1.0, 0.5 or 0.25. That function converts the frequency to hertz, scales the
 * fraction into the chosen length unit, and divides by frequency times the square root of
 * permittivity.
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
import kotlin.math.sqrt

class FreqToWavelengthCalculator: Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.freq_to_wavelength_equation
    override var formulaNotesHTML: String = """
<b>F</b> = Frequency of Signal<br />
<b>ER</b> = Relative Permittivity
"""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    /**
     * Each validator treats null as 0.0, so a missing value fails the same way as zero or a
     * negative one. Er lists no units.
     */
    override var calculatorInputs = arrayListOf(
            CalculatorInput("Frequency", "Frequency of Signal (F)",arrayListOf(CalculatorUnit.Hz,CalculatorUnit.kHz,CalculatorUnit.MHz,CalculatorUnit.GHz), {
                (it ?: 0.0) > 0
            }),
            CalculatorInput("Er", "Relative Permittivity (ER)", arrayListOf(), {
                (it ?: 0.0) > 0
            })
    )
    override var calculatorOutputs = arrayListOf(
            CalculatorOutput("Wavelength", "Wavelength", arrayListOf(CalculatorUnit.m,CalculatorUnit.mm,CalculatorUnit.inches), {
                // Values are looked up by the name strings declared in the inputs and outputs, so
                // renaming one means changing these keys as well. The last argument is the
                // fraction of a full wavelength.
                CalculationService().wavelength(
                        doubleValue("Frequency"),
                        unit("Frequency"),
                        doubleValue("Er"),
                        unit("Wavelength"),
                        1.0,
                )
            }),
            CalculatorOutput("Half-Wavelength", "Half-Wavelength", arrayListOf(CalculatorUnit.m,CalculatorUnit.mm,CalculatorUnit.inches), {
                CalculationService().wavelength(
                        doubleValue("Frequency"),
                        unit("Frequency"),
                        doubleValue("Er"),
                        unit("Half-Wavelength"),
                        0.5,
                )
            }),
            CalculatorOutput("Quarter-Wavelength", "Quarter-Wavelength", arrayListOf(CalculatorUnit.m,CalculatorUnit.mm,CalculatorUnit.inches), {
                CalculationService().wavelength(
                        doubleValue("Frequency"),
                        unit("Frequency"),
                        doubleValue("Er"),
                        unit("Quarter-Wavelength"),
                        0.25,
                )
            })
    )
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}

/**
 * For example, 1 GHz with Er 4, millimetres and multiplier 0.5 gives frequency 1e9 and multiplier
 * 500, so the result is 500 * 3e8 / (1e9 * 2) = 75 mm.
 */
fun CalculationService.wavelength(freq: Double?, freqUnit: CalculatorUnit?, er: Double?, wavelengthUnit: CalculatorUnit?, multiplier: Double): Double? {
    // Returns null rather than dividing by zero or taking the square root of a non-positive
    // permittivity.
    if(freq == null || freqUnit == null || er == null || wavelengthUnit == null || freq <= 0 || er <= 0) return null
    // Any other unit falls through and is treated as hertz.
    val frequency = when(freqUnit) {
        CalculatorUnit.Hz -> freq
        CalculatorUnit.kHz -> freq * 1000
        CalculatorUnit.MHz -> freq * 1000000
        CalculatorUnit.GHz -> freq * 1000000000
        else -> freq
    }
    // Shadows the parameter. Metres and any other unit leave the fraction unchanged, so the result
    // is in metres; 39.37 is inches per metre.
    val multiplier = when(wavelengthUnit) {
        CalculatorUnit.mm -> multiplier * 1000
        CalculatorUnit.inches -> multiplier * 39.37
        else -> multiplier
    }
    // 300000000 m/s is the speed of light in vacuum
    return (multiplier * 300000000) / (frequency * sqrt(er))
}
