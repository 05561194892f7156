/*
 * Builds the navigation action that opens one calculator, carrying its menu item and the
 * Calculator built for it. viewCalculator is the only way to create the private ViewCalculator.
 * The NavController then reads its action id and argument Bundle.
 */
package com.belbebex.minicircuits.ui.calculators

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import java.io.Serializable

class CalculatorsFragmentDirections private constructor() {
  private data class ViewCalculator(
    val calculatorMenuItem: CalculatorMenuItem,
    val calculator: Calculator
  ) : NavDirections {
    /**
     * Writes each argument under the key "calculatorMenuItem" or "calculator", as Parcelable if
     * its class allows, otherwise as Serializable. A class that is neither makes this throw
     * UnsupportedOperationException when navigate asks for the arguments.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
        result.putParcelable("calculatorMenuItem", this.calculatorMenuItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
        result.putSerializable("calculatorMenuItem", this.calculatorMenuItem as Serializable)
      } else {
        throw UnsupportedOperationException(CalculatorMenuItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Calculator::class.java)) {
        result.putParcelable("calculator", this.calculator as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Calculator::class.java)) {
        result.putSerializable("calculator", this.calculator as Serializable)
      } else {
        throw UnsupportedOperationException(Calculator::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * This id must name an action reachable from the current destination in the navigation graph,
     * or navigate fails.
     */
    override fun getActionId(): Int = R.id.view_calculator
  }

  companion object {
    fun viewCalculator(calculatorMenuItem: CalculatorMenuItem, calculator: Calculator): NavDirections =
        ViewCalculator(calculatorMenuItem, calculator)
  }
}
