/*
 * Converts the two required navigation arguments, a menu item and a calculator, to and from a
 * Bundle. toBundle stores each one under a fixed string key, choosing putParcelable or
 * putSerializable by checking which interface the declared class implements. fromBundle reads the
 * same keys back and throws on a missing key, a null value, or a class that implements neither
 * interface. The key strings "calculatorMenuItem" and "calculator" must match in both methods, or
 * the round trip breaks.
 */
package com.belbebex.minicircuits.ui.calculator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import java.io.Serializable

/**
 * Because this is a data class, two args objects holding equal items and calculators compare
 * equal.
 */
data class CalculatorFragmentArgs(
    val calculatorMenuItem: CalculatorMenuItem,
    val calculator: Calculator
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a class that implements both is written as a
     * Parcelable. The test is on the declared class, not on the runtime object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
            result.putParcelable("calculatorMenuItem", this.calculatorMenuItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)) {
            result.putSerializable("calculatorMenuItem", this.calculatorMenuItem as Serializable)
        } else {
            // The exception is raised before the Bundle is returned, so a caller never receives a
            // partly filled Bundle.
            throw UnsupportedOperationException(
                CalculatorMenuItem::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(Calculator::class.java)) {
            result.putParcelable("calculator", this.calculator as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Calculator::class.java)) {
            result.putSerializable("calculator", this.calculator as Serializable)
        } else {
            throw UnsupportedOperationException(
                Calculator::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalculatorFragmentArgs {
            // This class's loader is set so that the app's own Parcelable or Serializable classes
            // can be rebuilt when the values are read.
            bundle.classLoader = CalculatorFragmentArgs::class.java.classLoader
            val __calculatorMenuItem: CalculatorMenuItem?
            if (bundle.containsKey("calculatorMenuItem")) {
                if (Parcelable::class.java.isAssignableFrom(CalculatorMenuItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(CalculatorMenuItem::class.java)
                ) {
                    // The untyped get returns whatever was stored under the key. A value of
                    // another type fails this cast with ClassCastException, not with the
                    // IllegalArgumentException below.
                    __calculatorMenuItem =
                        bundle["calculatorMenuItem"] as CalculatorMenuItem?
                } else {
                    throw UnsupportedOperationException(
                        CalculatorMenuItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // containsKey is also true when null was stored under the key, so null has to be
                // checked separately.
                if (__calculatorMenuItem == null) {
                    throw IllegalArgumentException("Argument \"calculatorMenuItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calculatorMenuItem\" is missing and does not have an android:defaultValue")
            }
            val __calculator: Calculator?
            if (bundle.containsKey("calculator")) {
                if (Parcelable::class.java.isAssignableFrom(Calculator::class.java) ||
                    Serializable::class.java.isAssignableFrom(Calculator::class.java)
                ) {
                    __calculator = bundle["calculator"] as Calculator?
                } else {
                    throw UnsupportedOperationException(
                        Calculator::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__calculator == null) {
                    throw IllegalArgumentException("Argument \"calculator\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"calculator\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here because every missing or null path above throws.
            return CalculatorFragmentArgs(__calculatorMenuItem, __calculator)
        }
    }
}
