/*
 * Converts a length between inches, feet, metres, millimetres, micrometres and nanometres. The
 * input and the output offer the same six units. The output's closure hands the entered number and
 * both chosen units to the distance extension. That function converts to metres, then from metres
 * to the target unit, and returns null when the value or either unit is missing or unsupported.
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

class DistanceCalculator: Calculator(){
    override var hasFormula = false
    override var formulaDrawable: Int = R.drawable.background_icons
    override var formulaNotesHTML: String = ""
    override var calculatorSelectors = java.util.ArrayList<CalculatorSelector>()
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            "Distance",
            "Distance",
            arrayListOf(
                CalculatorUnit.inches,
                CalculatorUnit.feet,
                CalculatorUnit.m,
                CalculatorUnit.mm,
                CalculatorUnit.μm,
                CalculatorUnit.nm
            ),
            {
                // Null fails the check, and with the next line only strictly positive distances
                // pass.
                it ?: return@CalculatorInput false
                it > 0.0
            }
        )
    )
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput(
            "Converted Value",
            "Converted Value",
            arrayListOf(
                CalculatorUnit.inches,
                CalculatorUnit.feet,
                CalculatorUnit.m,
                CalculatorUnit.mm,
                CalculatorUnit.μm,
                CalculatorUnit.nm
            ),
            {
                // The number and unit come from the Distance input and the target unit from this
                // output's label, so these strings must match the labels declared above.
                CalculationService().distance(doubleValue("Distance"), unit("Distance"), unit("Converted Value"))
            }
        )
    )
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = ArrayList()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = ArrayList()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = ArrayList()
}

fun CalculationService.distance(
    value: Double?,
    unit: CalculatorUnit?,
    desiredUnit: CalculatorUnit?
): Double? {
    value ?: return null
    unit ?: return null
    desiredUnit ?: return null
    // When the units match, the value is returned unchanged and never passes through metres.
    if(unit==desiredUnit) return value

    // normalize to metres first
    var mValue: Double
    // Imperial units use 39.37 inches per metre. Example: 3 feet is 3 × 12 / 39.37 ≈ 0.9144 m, and
    // the second step turns that into about 914.4 mm.
    when(unit){
        CalculatorUnit.inches->{
            mValue = value / 39.37
        }
        CalculatorUnit.feet->{
            mValue = value * 12 / 39.37
        }
        CalculatorUnit.m ->{
            mValue = value
        }
        CalculatorUnit.mm ->{
            // Metric units divide by powers of ten: 1e3 mm, 1e6 μm or 1e9 nm make one metre.
            mValue = value / 1e3
        }
        CalculatorUnit.μm ->{
            mValue = value / 1e6
        }
        CalculatorUnit.nm ->{
            mValue = value / 1e9
        }
        else -> return null
    }
    // Each branch reverses its counterpart above, so an unknown target unit gives null, just as an
    // unknown source does.
    var returnValue = when(desiredUnit){
        CalculatorUnit.inches->{
            mValue * 39.37
        }
        CalculatorUnit.feet->{
            // Example: 1 m gives 39.37 / 12 ≈ 3.281 ft.
            mValue / 12 * 39.37
        }
        CalculatorUnit.m->{
            mValue
        }
        CalculatorUnit.mm ->{
            mValue * 1e3
        }
        CalculatorUnit.μm ->{
            mValue * 1e6
        }
        CalculatorUnit.nm ->{
            mValue * 1e9
        }
        else -> return null
    }

    return returnValue
}
