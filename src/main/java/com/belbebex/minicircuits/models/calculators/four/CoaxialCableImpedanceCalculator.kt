/*
 * Describes a coaxial cable calculator to the shared Calculator framework, where three inputs
 * (relative permittivity and the outer and inner diameters in millimetres) feed five outputs. Each
 * output lambda reads the inputs by key through doubleValue and passes them to a
 * CalculationService extension defined alongside this class, which returns null when values are
 * missing or invalid. No selectors are declared, and a formula image with HTML notes explains the
 * symbols.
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

class CoaxialCableImpedanceCalculator: Calculator()
{
    /**
     * No selectors are declared, so every result depends only on the three numeric inputs.
     */
    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    /**
     * The first argument of each input (Er, Do, Di) is the key the output lambdas pass to
     * doubleValue, so renaming a key here needs the same change there.
     */
    override var calculatorInputs = arrayListOf(

        CalculatorInput("Er", "Relative Permittivity (Er)", arrayListOf(),{
            it?:0.0 > 0.0
        }),
        CalculatorInput("Do", "Outer Conductor Diameter (Do)",arrayListOf(CalculatorUnit.mm), {
            it?:0.0 > 0.0
        }),
        CalculatorInput("Di", "Inner Conductor Diameter (Di)",arrayListOf(CalculatorUnit.mm), {
            it?:0.0 > 0.0
        })
    )

    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Do/Di", "Do/Di", arrayListOf(),
            {
                // For example, Do 10 mm and Di 4 mm give 2.5. Unlike the other outputs, this one
                // passes a second lambda that returns false.
                CalculationService().cableCoaxImpedenceDoDi(
                    doubleValue("Do"),
                    doubleValue("Di")
                )
            },
            { false }),
        CalculatorOutput("Zo", "Characteristic Impedance (Zo)", arrayListOf(CalculatorUnit.ohms),
            {
                // With Er 1, Do 10 and Di 1, log10 of the ratio is 1, so Zo comes out as 138 ohms.
                CalculationService().cableCoaxImpedenceZo(
                    doubleValue("Er"),
                    doubleValue("Do"),
                    doubleValue("Di")
                )
            }),
        CalculatorOutput("fc", "Cutoff Frequency (fc)", arrayListOf(CalculatorUnit.GHz),
            {
                // With Er 1, Do 4 and Di 1, the result is 190.985 / 5, about 38.2 in the GHz unit.
                CalculationService().cableCoaxImpedenceFc(
                    doubleValue("Er"),
                    doubleValue("Do"),
                    doubleValue("Di")
                )
            }),
        CalculatorOutput("Cft", "Capacitance Per Foot (Cft)", arrayListOf(CalculatorUnit.pfft),
            {
                // With Er 1 and a diameter ratio of 10, the result is 7.354 pF per foot, and it
                // rises linearly with Er.
                CalculationService().cableCoaxImpedenceCft(
                    doubleValue("Er"),
                    doubleValue("Do"),
                    doubleValue("Di")
                )
            }),
        CalculatorOutput("Lft", "Inductance Per Foot (Lft)", arrayListOf(CalculatorUnit.nhft),
            {
                // Takes no permittivity, so a diameter ratio of 10 gives 140.4 nH per foot for any
                // Er.
                CalculationService().cableCoaxImpedenceLft(
                    doubleValue("Do"),
                    doubleValue("Di")
                )
            })
        )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()

    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()

    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()


    /**
     * Works together with formulaDrawable and formulaNotesHTML below, which give the equation
     * image and a legend of its symbols.
     */
    override var hasFormula = true

    override var formulaDrawable = R.drawable.coax_cable_impediment_equation

    /**
     * Raw string holding one symbol per line separated by br tags, and its leading and trailing
     * newlines are part of the value.
     */
    override var formulaNotesHTML = """
<b>Z0</b> = Characteristic Impedance<br />
<b>Er</b> = Relative Permittivity<br />
<b>Do</b> = Outer Conductor Diameter<br />
<b>Di</b> = Inner Conductor Diameter<br />
<b>Cft</b> = Capacitance per foot<br />
<b>pF</b> = (picofarad)<br />
<b>Ft</b> = (feet)<br />
<b>Lft</b> = Inductance per foot<br />
<b>nH</b> = (nanohenry)
"""

}
