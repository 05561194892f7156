/*
 * Carries the MainMenuItem argument into a Bundle for CalculatorsFragment and reads it back out.
 * toBundle and fromBundle use the same "mainMenuItem" key. They pick Parcelable or Serializable
 * storage from the class's type at run time, and they throw UnsupportedOperationException when it
 * is neither.
 */
package com.belbebex.minicircuits.ui.calculators

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belbebex.minicircuits.models.menu_items.MainMenuItem
import java.io.Serializable

data class CalculatorsFragmentArgs(
  val mainMenuItem: MainMenuItem
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MainMenuItem::class.java)) {
      result.putParcelable("mainMenuItem", this.mainMenuItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MainMenuItem::class.java)) {
      result.putSerializable("mainMenuItem", this.mainMenuItem as Serializable)
    } else {
      throw UnsupportedOperationException(MainMenuItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalculatorsFragmentArgs {
      // Uses this class's loader so the stored MainMenuItem class can be found when the bundle is
      // unmarshalled.
      bundle.classLoader = CalculatorsFragmentArgs::class.java.classLoader
      val __mainMenuItem : MainMenuItem?
      if (bundle.containsKey("mainMenuItem")) {
        if (Parcelable::class.java.isAssignableFrom(MainMenuItem::class.java) ||
            Serializable::class.java.isAssignableFrom(MainMenuItem::class.java)) {
          __mainMenuItem = bundle.get("mainMenuItem") as MainMenuItem?
        } else {
          throw UnsupportedOperationException(MainMenuItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key stored with a null value still passes containsKey. It is rejected here because the
        // property cannot be null.
        if (__mainMenuItem == null) {
          throw IllegalArgumentException("Argument \"mainMenuItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mainMenuItem\" is missing and does not have an android:defaultValue")
      }
      return CalculatorsFragmentArgs(__mainMenuItem)
    }
  }
}
