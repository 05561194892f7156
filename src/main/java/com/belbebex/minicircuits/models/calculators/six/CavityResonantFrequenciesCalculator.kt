/*
 * Defines a calculator screen with five inputs, one frequency output, and no selectors. The output
 * lambda reads the inputs by key and passes them to cavityResonantFreq, so that result is null
 * whenever any input is missing or not positive. The keys given to doubleValue must exactly match
 * the input keys declared here, including "μr" and the capitalised "Er". All three fragment lists
 * start empty.
 */
package com.belbebex.minicircuits.models.calculators.six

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

/*
Equation to Calculate Resonant Frequecies:

		F = 1.5 * 10^11 * SQRT[(2/a)^2 + (1/b)^2 + (3/h)^2] / SQRT(μr * Er)
		where,
		F = Resonant Frequencies in Hz
		c = speed of light = 3 * 10^11 mm/sec
		a, b, h = cavity size in mm
		m, n, p = mode number (0, 1, 2, 3); excluding m = n = p = 0
		μr = magnetic permeability
		Er = dielectric constant
*/

class CavityResonantFrequenciesCalculator : Calculator() {
	
	override var hasFormula: Boolean = true
	/**
	 * Image of the equation shown when hasFormula is true, alongside the HTML notes below.
	 */
	override var formulaDrawable: Int = R.drawable.cavity_resonance_freq_equation
	override var formulaNotesHTML: String = """
<b>F</b> = Resonant Frequencies in Hz<br />
<b>c</b> = speed of light = 3 * 10<sup>11</sup> mm/sec<br />
<b>a, b, h</b> = cavity size in mm<br />
<b>m, n, p</b> = mode number (0, 1, 2, 3); excluding m = n = p = 0
    """
	
	/**
	 * No selectors, so the output depends only on the five numeric inputs.
	 */
	override var calculatorSelectors: ArrayList<CalculatorSelector> = arrayListOf()
	
	override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
		CalculatorInput("a", "Cavity Size (a)", arrayListOf(CalculatorUnit.mm), {
			it ?: 0.0 > 0.0
		}),
		CalculatorInput("b", "Cavity Size (b)", arrayListOf(CalculatorUnit.mm), {
			it ?: 0.0 > 0.0
		}),
		CalculatorInput("h", "Cavity Size (h)", arrayListOf(CalculatorUnit.mm), {
			it ?: 0.0 > 0.0
		}),
		CalculatorInput("μr", "Magnetic Perm. (μr)", arrayListOf(), {
			it ?: 0.0 > 0.0
		}),
		CalculatorInput("Er", "Dielectric Constant (Er)", arrayListOf(), {
			it ?: 0.0 > 0.0
		})
	)
	
	/**
	 * Its unit is Hz because the constant 1.5·10^11 carries mm/s, which cancels the mm sizes.
	 */
	override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
		CalculatorOutput("fc", "Resonant Frequency (F)", arrayListOf(CalculatorUnit.Hz), {
			// A new CalculationService is created on every evaluation; the extension function
			// keeps no state on it.
			CalculationService().cavityResonantFreq(
				doubleValue("a"),
				doubleValue("b"),
				doubleValue("h"),
				doubleValue("μr"),
				doubleValue("Er"),
			)
		})
	)
	
	/**
	 * These start empty and hold no fragments when the calculator is built.
	 */
	override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = arrayListOf()
	override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = arrayListOf()
	override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = arrayListOf()
	
}
