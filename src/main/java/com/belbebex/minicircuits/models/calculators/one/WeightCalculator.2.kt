package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

fun CalculationService.weight(
	value: Double?,
	unit: CalculatorUnit?,
	desiredUnit: CalculatorUnit?
): Double? = when {
	// Any null argument gives null.
	value == null || unit == null || desiredUnit == null -> null
	unit == desiredUnit -> value
	else -> {
		// All conversions pass through kilograms, so each unit needs one factor: 2 lb / 2.205 ≈
		// 0.907 kg, then × 1000 ≈ 907 g.
		var valueInKg = when (unit) {
			CalculatorUnit.g -> value / 1000
			CalculatorUnit.oz -> value / 35.274
			CalculatorUnit.lb -> value / 2.205
			CalculatorUnit.kg -> value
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
