/*
 * Describes one choice control: key, label, option strings, and whether it shows as a picker or as
 * segmented buttons.
 */
package com.belbebex.minicircuits.models.calculator

import java.io.Serializable
import java.util.ArrayList

class CalculatorSelector(
        var type: Type,
        var key: String,
        var label: String,
        var options: ArrayList<String>) : Serializable
{
    enum class Type
    {
        picker,
        segmented
    }
}
