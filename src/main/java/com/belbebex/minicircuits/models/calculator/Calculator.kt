/*
 * Base for a calculator screen described by lists of input, selector and output models, which it
 * turns into child fragments in one layout and then queries by key. setupFragments must run first:
 * it creates one fragment per model, adds it through the host fragment's child fragment manager
 * and records it in the matching fragment list, which every later lookup reads. Number and unit
 * lookups resolve a key to the first matching fragment, trying inputs before outputs.
 * valueDidChange is the update path: it refreshes visibility, then asks each output to show its
 * result based on whether the visible inputs are complete or empty.
 */
package com.belbebex.minicircuits.models.calculator

import androidx.fragment.app.FragmentTransaction
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.ui.calculator.CalculatorFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorInputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorOutputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorSelectorFragment
import java.io.Serializable

abstract class Calculator : Serializable {

    abstract var calculatorInputs: ArrayList<CalculatorInput>
    abstract var calculatorSelectors: ArrayList<CalculatorSelector>
    abstract var calculatorOutputs: ArrayList<CalculatorOutput>

    /**
     * setupFragments only appends to these lists, so each call adds another full set of fragments.
     */
    abstract var calculatorInputFragments: ArrayList<CalculatorInputFragment>
    abstract var calculatorSelectorFragments: ArrayList<CalculatorSelectorFragment>
    abstract var calculatorOutputFragments: ArrayList<CalculatorOutputFragment>

    abstract var hasFormula: Boolean
    abstract var formulaDrawable: Int
    abstract var formulaNotesHTML: String

    /**
     * Selectors, then inputs, then outputs are added in this order to the same container, each
     * group in list order.
     */
    fun setupFragments(calculatorFragment: CalculatorFragment) {
        setupCalculatorSelectorFragments(calculatorFragment)
        setupCalculatorInputFragments(calculatorFragment)
        setupCalculatorOutputFragments(calculatorFragment)
    }

    private fun setupCalculatorSelectorFragments(calculatorFragment: CalculatorFragment) {
        for (calculatorSelector in calculatorSelectors) {
            // create fragment
            val calculatorSelectorFragment: CalculatorSelectorFragment = CalculatorSelectorFragment.newInstance(calculatorSelector)

            // push fragment on screen
            val transaction: FragmentTransaction = calculatorFragment.childFragmentManager.beginTransaction()
            transaction.add(R.id.calculator_layout, calculatorSelectorFragment)
            // commit only schedules the transaction, so the fragment may not yet have a view when
            // it is recorded below.
            transaction.commit()

            // add fragment to calculator property array list
            calculatorSelectorFragments.add(calculatorSelectorFragment)
        }
    }

    private fun setupCalculatorInputFragments(calculatorFragment: CalculatorFragment) {
        for (calculatorInput in calculatorInputs) {

            // create fragment
            val calculatorInputFragment: CalculatorInputFragment = CalculatorInputFragment.newInstance(calculatorInput)

            // push fragment on screen
            val transaction: FragmentTransaction = calculatorFragment.childFragmentManager.beginTransaction()
            transaction.add(R.id.calculator_layout, calculatorInputFragment)
            transaction.commit()

            // add fragment to calculator property array list
            calculatorInputFragments.add(calculatorInputFragment)
        }
    }

    private fun setupCalculatorOutputFragments(calculatorFragment: CalculatorFragment) {
        for (calculatorOutput in calculatorOutputs) {
            // create fragment
            val calculatorOutputFragment: CalculatorOutputFragment = CalculatorOutputFragment.newInstance(calculatorOutput)

            // push fragment on screen
            val transaction: FragmentTransaction = calculatorFragment.childFragmentManager.beginTransaction()
            transaction.add(R.id.calculator_layout, calculatorOutputFragment)
            transaction.commit()

            // add fragment to calculator property array list
            calculatorOutputFragments.add(calculatorOutputFragment)
        }
    }

    /**
     * Only fragments that are both visible and required count, and any one of them with a null
     * doubleValue makes the result false. With no such fragments, the result is true.
     */
    private fun allVisibleCalculatorInputFragmentsHaveDoubleValues(): Boolean {
        var valuesPresent = true
        for (calculatorInputFragment in calculatorInputFragments) {
            if (calculatorInputFragment.isVisible && calculatorInputFragment.isRequired)
                if (calculatorInputFragment.doubleValue == null) {
                    valuesPresent = false
                }
        }
        return valuesPresent
    }

    /**
     * True when at least one visible input is empty, whether it is required or not.
     */
    private fun oneVisibleCalculatorInputFragmentsIsEmpty(): Boolean {
        var oneIsEmpty = false
        for (calculatorInputFragment in calculatorInputFragments) {
            if (calculatorInputFragment.isVisible)
                if (calculatorInputFragment.isEmpty) {
                    oneIsEmpty = true
                }
        }
        return oneIsEmpty
    }

    fun stringValue(key: String): String? {
        // Only selectors are searched. The result is null when no selector has the key or when the
        // found selector has no selected option.
        val calculatorSelectorFragment = calculatorSelectorFragments.firstOrNull{ it.key == key}
        return calculatorSelectorFragment?.selectedOption
    }

    /**
     * Inputs are searched before outputs, so if both use a key, the input's value wins. The result
     * is null when neither has the key or when the found fragment holds no value.
     */
    fun doubleValue(key: String): Double? {
        val calculatorInputFragment = calculatorInputFragments.firstOrNull{ it.key == key}
        if (calculatorInputFragment != null)
            return calculatorInputFragment.doubleValue

        val calculatorOutputFragment = calculatorOutputFragments.firstOrNull{ it.key == key}
        if (calculatorOutputFragment != null)
            return calculatorOutputFragment.doubleValue
        return null
    }

    /**
     * Uses the same input-then-output search order as doubleValue.
     */
    fun unit(key: String): CalculatorUnit? {
        val calculatorInputFragment = calculatorInputFragments.firstOrNull{ it.key == key}
        if (calculatorInputFragment != null)
            return calculatorInputFragment.unit

        val calculatorOutputFragment = calculatorOutputFragments.firstOrNull{ it.key == key}
        if (calculatorOutputFragment != null)
            return calculatorOutputFragment.unit
        return null
    }

    /// Attempt to display the result after either a  selector or input changes
    fun valueDidChange() {

        // All inputs get their visibility adjusted first, because both checks below read
        // isVisible.
        for (calculatorInputFragment in calculatorInputFragments) {
            calculatorInputFragment.adjustVisibility()
        }

        for (calculatorOutputFragment in calculatorOutputFragments) {
            calculatorOutputFragment.adjustVisibility()
            // Both flags are recomputed for each output but depend only on the inputs, so every
            // output receives the same pair.
            calculatorOutputFragment.displayResult(
                allVisibleCalculatorInputFragmentsHaveDoubleValues(),
                oneVisibleCalculatorInputFragmentsIsEmpty())
        }
    }

}
