/*
 * Defines a skin-depth calculator and the function that evaluates it. The calculator declares
 * three inputs, each of which must be positive, and one output. That output's lambda reads the
 * current inputs by symbol and passes them to skinDepth. The formula drawable and HTML notes
 * supply the equation display.
 */
package com.belbebex.minicircuits.models.calculators.four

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
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt

class SkinDepthCalculator: Calculator() {

    override var hasFormula: Boolean = true
    override var formulaDrawable: Int = R.drawable.skin_depth_equation
    override var formulaNotesHTML: String = "\n" +
            "<b>P(rho)</b> = Resistivity in &Omega;m<br />\n" +
            "<b>Fo</b> = Frequency in MHz<br />\n" +
            "<b>ur</b> = Relative Permeability<br />\n" +
            "<b>uo</b> = Permeability of Free Space<br />\n" +
            "<b>&delta;</b> = skin depth in mm\n" +
            ""

    override var calculatorSelectors: ArrayList<CalculatorSelector> = ArrayList()
    /**
     * The symbols here ("µr", "ρ", "fo") are the keys that the output lambda passes to
     * doubleValue, so renaming one means changing both places. µr has no unit list because it is
     * dimensionless.
     */
    override var calculatorInputs: ArrayList<CalculatorInput> = arrayListOf(
        CalculatorInput("µr", "Relative Permeability (µr)", arrayListOf(), fun(value: Double?): Boolean {
            // Elvis binds tighter than ">", so this reads (value ?: 0.0) > 0.0. A null value
            // becomes 0.0 and is rejected, as are zero and negative values.
            return value ?: 0.0 > 0.0
        }),
        CalculatorInput("ρ", "Resistivity in Ωm (ρ)", arrayListOf(CalculatorUnit.Ωm), fun(value: Double?): Boolean {
            return value ?: 0.0 > 0.0
        }),
        CalculatorInput("fo", "Frequency (fo)", arrayListOf(CalculatorUnit.MHz), fun(value: Double?): Boolean {
            return value ?: 0.0 > 0.0
        }))
    override var calculatorOutputs: ArrayList<CalculatorOutput> = arrayListOf(
        CalculatorOutput("δ", "Skin Depth (δ)", arrayListOf(CalculatorUnit.mm), fun(): Double? {
            // A new CalculationService is created on every evaluation. Any null or non-positive
            // input makes skinDepth return null.
            return CalculationService().skinDepth(doubleValue("µr"), doubleValue("ρ"), doubleValue("fo"))
        }))
    override var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment> = ArrayList()
    override var calculatorInputFragments: ArrayList<CalculatorInputFragment> = ArrayList()
    override var calculatorOutputFragments: ArrayList<CalculatorOutputFragment> = ArrayList()
}

// Skin depth in mm; null unless all inputs are positive
fun CalculationService.skinDepth(µr: Double?, ρ: Double?, fo: Double?): Double? {
   val µo = 4 * PI * 10.0.pow(-7) // Permeability of free space
    if(µr == null || ρ == null || fo == null || µr <= 0.0 || ρ <= 0.0 || fo <= 0.0) {
        return null
    }

    // The frequency is divided by 1e6 before use. For example, with µr=1 and fo=1e6 the
    // denominator is π·µo ≈ 3.948e-6. Then ρ=3.948e-6 gives sqrt(1)/1000 = 0.001.
    return sqrt(ρ / (PI * (fo/1e6) * µr * µo)) / 1000
}
