/*
 * Builds the navigation action from the calculators list to a category screen, carrying the chosen
 * MainMenuItem as an argument. Callers use the companion's viewCalculators, and the private
 * constructor prevents instances of the outer class.
 */
package com.belbebex.minicircuits.ui.all_calculators

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.menu_items.MainMenuItem

import java.io.Serializable

class AllCalculatorsFragmentDirections private constructor() {
    private data class ViewCalculators(val mainMenuItem: MainMenuItem) : NavDirections {
        override fun getActionId(): Int = R.id.view_calculators

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The argument is stored under the key "mainMenuItem", which the destination must
            // read. MainMenuItem is Serializable and not Parcelable, so the second branch is the
            // one taken.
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
    }

    companion object {
        fun viewCalculators(mainMenuItem: MainMenuItem): NavDirections =
                ViewCalculators(mainMenuItem)
    }
}
