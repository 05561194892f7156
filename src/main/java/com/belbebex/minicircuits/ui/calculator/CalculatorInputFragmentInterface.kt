/*
 * Lets a parent fragment hear about changes in its input fragments.
 */
package com.belbebex.minicircuits.ui.calculator

interface CalculatorInputFragmentInterface {
    fun valueDidChange()

    fun didBecomeFirstResponder()
}
