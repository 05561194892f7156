/*
 * Groups calculators under one menu category with its name, category tag, icon resource id and
 * CalculatorMenuItem list. It is Serializable so it can be passed as a navigation argument.
 */
package com.belbebex.minicircuits.models.menu_items

import java.io.Serializable
import java.util.ArrayList

class MainMenuItem(val name: String, val type: Type, var iconImageDrawable: Int, val calculatorMenuItems: ArrayList<CalculatorMenuItem>) : Serializable {

    enum class Type {
        conversion,
        transmissionLines,
        waveguideCapacity,
        circuitAnalysis,
        cascadedAnalysis,
        attenuator
    }
}
