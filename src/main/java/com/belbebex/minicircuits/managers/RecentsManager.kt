/*
 * Keeps a most-recent-first list of calculator menu items in private shared preferences, stored as
 * one JSON string that Gson reads and writes. Adding an item reads the stored list, drops entries
 * with the same name, puts the new item at the front and writes the list back. Clearing removes
 * the stored string, after which reads return an empty list.
 */
package com.belbebex.minicircuits.managers

import android.content.Context
import android.content.SharedPreferences
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RecentsManager {
   // static reference to the file
    private const val KEY: String = "minicircuits-recents"

    private fun sharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
    }

    fun recentCalculatorMenuItems(context: Context): ArrayList<CalculatorMenuItem> {
        val sharedPreferences = sharedPreferences(context)
        // A missing value falls back to an empty string, which Gson parses to null rather than to
        // a list.
        val recentsAsString = sharedPreferences.getString("minicircuits-recents", "")
        val menuItems = Gson().fromJson<ArrayList<CalculatorMenuItem>>(
            recentsAsString,
            object : TypeToken<java.util.ArrayList<CalculatorMenuItem?>?>() {}.type
        )

        // Covers the null result for empty or absent data, so callers always get a list.
        return menuItems ?: ArrayList()
    }

    fun addToRecents(calculatorMenuItem: CalculatorMenuItem, context: Context) {
        val sharedPreferences = sharedPreferences(context)
        val sharedPreferencesEditor = sharedPreferences.edit()

        var newRecents = ArrayList<CalculatorMenuItem>()

        for (item in recentCalculatorMenuItems(context)) {
            // Items match by name only, so re-adding one moves it to the front instead of listing
            // it twice; for example [A, B] plus B gives [B, A].
            if (item.name != calculatorMenuItem.name)
                newRecents.add(item)
        }

        newRecents.add(0, calculatorMenuItem)
        val recentsAsString = Gson().toJson(newRecents)

        sharedPreferencesEditor.remove("minicircuits-recents").apply()
        sharedPreferencesEditor.putString("minicircuits-recents", recentsAsString)
        sharedPreferencesEditor.apply()
    }

    fun clearRecentCalculatorMenuItems(context: Context) {
        val sharedPreferences = sharedPreferences(context)
        val sharedPreferencesEditor = sharedPreferences.edit()

        sharedPreferencesEditor.remove("minicircuits-recents")
        sharedPreferencesEditor.apply()
    }
}
