/*
 * Declares a ViewModel with no state or methods of its own.
 */
package com.belbebex.minicircuits.ui.calculators

import androidx.lifecycle.ViewModel

class CalculatorsViewModel : ViewModel() {

}
