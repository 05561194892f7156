/*
 * Converts an area between square inches, square feet, square centimetres and square millimetres.
 * The input and the output offer the same four units. The output's closure passes the entered
 * number and both chosen units to the area extension. That function converts to square
 * centimetres, then to the target unit, and returns null if anything is missing or unsupported.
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

class AreaCalculator: Calculator(){
    override var hasFormula = false
    override var formulaDrawable: Int = R.drawable.background_icons
    override var formulaNotesHTML: String = ""
    override var calculatorSelectors = java.util.ArrayList<CalculatorSelector>()
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput(
            "Area",
            "Area",
            arrayListOf(CalculatorUnit.sqin, CalculatorUnit.sqft, CalculatorUnit.sqcm, CalculatorUnit.sqmm),
            {
                // A null entry fails the check, and the next line also rejects zero and negatives,
                // so only strictly positive areas pass.
                it ?: return@CalculatorInput false
                it > 0.0
            }
        )
    )
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("Converted Value",
            "Converted Value",
            arrayListOf(CalculatorUnit.sqin, CalculatorUnit.sqft, CalculatorUnit.sqcm, CalculatorUnit.sqmm),
            {
                // The strings "Area" and "Converted Value" must match the labels declared above. A
                // null from area is returned as is.
                CalculationService().area(doubleValue("Area"), unit("Area"), unit("Converted Value"))
            }
        )
    )
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = ArrayList()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = ArrayList()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = ArrayList()
}

fun CalculationService.area(
    value: Double?,
    unit: CalculatorUnit?,
    desiredUnit: CalculatorUnit?
):Double? {
    value ?: return null
    unit ?: return null
    desiredUnit ?: return null
    // When both units are the same, the value comes back untouched and skips the round trip
    // through square centimetres.
    if(unit==desiredUnit) return value

    // normalize to square centimetres first
    var sqcmValue: Double
    // Going through one base unit needs only one factor per unit, not one per pair. Example: 2
    // sqft becomes 2 × 144 × 6.4516 = 1858.0608 sqcm, and the second step divides that by 6.4516
    // to give 288 sqin.
    when(unit){
        CalculatorUnit.sqin->{
            sqcmValue = value * 6.4516
        }
        CalculatorUnit.sqft->{
            sqcmValue = value * 144 * 6.4516
        }
        CalculatorUnit.sqcm->{
            sqcmValue = value
        }
        CalculatorUnit.sqmm->{
            // 100 sqmm make 1 sqcm, so 500 sqmm becomes 5 sqcm.
            sqcmValue = value / 100
        }
        else -> return null
    }
    var returnValue = when(desiredUnit){
        CalculatorUnit.sqin->{
            sqcmValue / 6.4516
        }
        CalculatorUnit.sqft->{
            sqcmValue / 6.4516 / 144
        }
        CalculatorUnit.sqcm->{
            sqcmValue
        }
        CalculatorUnit.sqmm->{
            sqcmValue * 100
        }
        else -> return null
    }
    return returnValue
}
