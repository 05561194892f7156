/*
 * Declares a single callback for reporting that a value has changed.
 */
package com.belbebex.minicircuits.ui.calculator

interface CalculatorSelectorFragmentInterface {
    fun valueDidChange()
}
