/*
 * Describes one calculator entry in a menu: a display name, an enum tag for which calculator it
 * is, and an Int holding a drawable resource id for its icon. It is Serializable so it can travel
 * inside a MainMenuItem as a navigation argument.
 */
package com.belbebex.minicircuits.models.menu_items

import java.io.Serializable

class CalculatorMenuItem(val name: String, val type: Type, val iconImageDrawable: Int) : Serializable {

    /**
     * Java serialization writes enum constants by name, so renaming a constant changes the
     * serialized value.
     */
    enum class Type {
        frequencyToWavelength,
        vswr,
        powerToVoltage,
        rfPowerRatio,
        noiseFigure,
        noisePower,
        temperature,
        torque,
        distance,
        area,
        volume,
        weight,
        voltageDivider,
        ohmsLaw,
        capacitorRA,
        inductanceRA,
        tankCircuitResonance,
        couplerTheoreticalMainlineLoss,
        splitterTheoreticalLoss,
        teeAttenuator,
        piAttenuator,
        coplanarWaveguide,
        microstrip,
        striplineImpedance,
        coaxialCableImpedance,
        skinDepth,
        cascadedNoiseFigure,
        gainUncertainty,
        insertionLossUncertainty,
        cavityResonantFrequencies,
        waveguideDimensions
    }
}
