/*
 * Describes the navigation action that opens a calculator, along with its two arguments. The
 * constructor is private, so callers get an instance only through viewCalculator, which returns a
 * ViewCalculator. Its getArguments writes each argument into a new Bundle under its own key.
 */
package com.belbebex.minicircuits.ui.recent_calculators

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import java.io.Serializable

class RecentCalculatorsFragmentDirections private constructor() {
  private data class ViewCalculator(
    val calculatorMenuItem: CalculatorMenuItem,
    val calculator: Calculator
  ) : NavDirections {
    override fun getActionId(): Int = R.id.view_calculator

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check uses the declared class: Parcelable is tried first, then Serializable. If the
      // type is neither, every call throws.
      if (Parcelable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
        result.putParcelable("calculatorMenuItem", this.calculatorMenuItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
        result.putSerializable("calculatorMenuItem", this.calculatorMenuItem as Serializable)
      } else {
        throw UnsupportedOperationException(CalculatorMenuItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The calculator follows the same order and rule, stored under the key "calculator".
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
  }

  companion object {
    fun viewCalculator(calculatorMenuItem: CalculatorMenuItem, calculator: Calculator):
        NavDirections = ViewCalculator(calculatorMenuItem, calculator)
  }
}
