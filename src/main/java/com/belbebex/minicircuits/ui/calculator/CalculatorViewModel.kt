/*
 * A lifecycle-aware ViewModel subclass that declares no state or behaviour.
 */
package com.belbebex.minicircuits.ui.calculator

import androidx.lifecycle.ViewModel

class CalculatorViewModel : ViewModel() {

}
