/*
 * Declares a weight converter and its conversion function. The calculator offers pounds,
 * kilograms, grams, ounces and stones on both input and output, and its output lambda passes the
 * value and the two chosen units to weight. weight normalises the value to kilograms, then scales
 * it to the target unit. Missing arguments or a unit outside the five handled give null.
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

class WeightCalculator: Calculator() {
    override var hasFormula: Boolean = false
    override var formulaDrawable: Int = R.drawable.background_icons
    override var formulaNotesHTML: String = ""
    override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
    /**
     * Only positive entries pass validation; a null entry counts as 0.0 and is rejected.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(CalculatorInput("Weight", "Weight", arrayListOf(CalculatorUnit.lb, CalculatorUnit.kg, CalculatorUnit.g, CalculatorUnit.oz, CalculatorUnit.stones), {value -> (value ?: 0.0) > 0.0}))
    /**
     * The "Weight" and "Converted Value" lookups must match the names declared for the input and
     * output.
     */
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(CalculatorOutput("Converted Value", "Converted Value", arrayListOf(CalculatorUnit.lb, CalculatorUnit.kg, CalculatorUnit.g, CalculatorUnit.oz, CalculatorUnit.stones), {CalculationService().weight(doubleValue("Weight"), unit("Weight"), unit("Converted Value"))}))
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
}

fun CalculationService.weight(
	value: Double?,
	unit: CalculatorUnit?,
	desiredUnit: CalculatorUnit?
): Double? {
	return when {
	value == null || unit == null || desiredUnit == null -> null
	// Identical units return the input unchanged, skipping the rounded factors below.
	unit == desiredUnit -> value
	else -> {
		var valueInKg = when (unit) {
			CalculatorUnit.g -> value / 1000
			CalculatorUnit.oz -> value / 35.274
			// The pound and ounce factors are rounded, so converting from one unit to another and
			// back may not give exactly the original value.
			CalculatorUnit.lb -> value / 2.205
			CalculatorUnit.kg -> value
			// A stone is taken as 6.35 kg, so 1 stone becomes 6.35 kg and then 6.35 × 2.205 ≈ 14.0
			// lb.
			CalculatorUnit.stones -> value * 6.35
			else -> return null
		}
		
		when (desiredUnit) {
			CalculatorUnit.g -> valueInKg * 1000
			CalculatorUnit.oz -> valueInKg * 35.274
			CalculatorUnit.lb -> valueInKg * 2.205
			CalculatorUnit.kg -> valueInKg
			CalculatorUnit.stones -> valueInKg / 6.35
			else -> return null
		}
	}
}
}
