/*
 * Converts a temperature between Fahrenheit, Celsius and Kelvin. The input lambda runs the value
 * through temperature() to Kelvin and returns true only above 0 K. The output lambda converts the
 * input value from its own unit to whichever unit is set for "Converted Value". temperature()
 * routes every conversion through Kelvin, using one when block to get there and another to leave.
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

class TemperatureCalculator: Calculator() {

    override var hasFormula = false
    override var formulaDrawable = R.drawable.background_icons
    override var formulaNotesHTML = ""

    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()

    /**
     * The input lambda returns false at or below absolute zero, e.g. -300 °C becomes -26.85 K; a
     * null conversion counts as 0.0 and also fails.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            "Temperature",
            "Temperature",
            arrayListOf(CalculatorUnit.Fahrenheit, CalculatorUnit.Celsius, CalculatorUnit.Kelvin),
            {
                (CalculationService().temperature(it, unit("Temperature"), CalculatorUnit.Kelvin) ?: 0.0) > 0.0
            }
        )
    )

    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            "Converted Value",
            "Converted Value",
            arrayListOf(CalculatorUnit.Fahrenheit, CalculatorUnit.Celsius, CalculatorUnit.Kelvin),
            {
                CalculationService().temperature(
                    doubleValue("Temperature"), unit("Temperature"),
                    unit("Converted Value")
                )
            }
        )
    )

    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()

}

fun CalculationService.temperature(
    value: Double?,
    unit: CalculatorUnit?,
    desiredUnit: CalculatorUnit?
): Double? {

    if (value == null || unit == null || desiredUnit == null) {
        return null
    }

    // A same-unit request returns the value untouched, before the unit is checked against the
    // three known ones.
    if (unit == desiredUnit) {
        return value
    }

    // standardize the value to kelvin
    var valueKelvin: Double = when (unit) {
        // E.g. 212 °F: (212 - 32) * 5 / 9 = 100, plus 273.15 gives 373.15 K.
        CalculatorUnit.Fahrenheit -> {
            (value - 32) * 5 / 9 + 273.15
        }
        CalculatorUnit.Celsius -> {
            value + 273.15
        }
        CalculatorUnit.Kelvin -> {
            value
        }
        else -> {
            return null
        }
    }

    when (desiredUnit) {
        CalculatorUnit.Fahrenheit -> {
            // The reverse of the Fahrenheit step above; 273.15 K gives 0 * 9 / 5 + 32 = 32 °F.
            valueKelvin = (valueKelvin - 273.15) * 9 / 5 + 32
        }
        CalculatorUnit.Celsius -> {
            valueKelvin -= 273.15
        }
        CalculatorUnit.Kelvin -> {
            // do nothing
        }
        else -> {
            // An unknown target unit returns null even though the Kelvin value was already
            // computed.
            return null
        }
    }

    return valueKelvin

}
