/*
 * Holds a fixed two-level catalogue of calculators for the all-calculators screen. There are six
 * categories, and each is a MainMenuItem with a display name, a MainMenuItem.Type, an icon
 * resource and a list of CalculatorMenuItem entries. Each entry pairs a display name with a
 * CalculatorMenuItem.Type and an icon. The whole tree is built once, when the view model is
 * constructed, with no loading or later refresh. Counting entries per category gives 12, 5, 4, 5,
 * 3 and 2, which is 31 calculators in total. Every Conversion entry reuses the category icon
 * ic_conversion, and Waveguide Dimensions reuses ic_waveguide, while most other entries have their
 * own icon.
 */
package com.belbebex.minicircuits.ui.all_calculators

import androidx.lifecycle.ViewModel

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import com.belbebex.minicircuits.models.menu_items.MainMenuItem

/**
 * Because this is an androidx ViewModel, one instance is kept in its owner's ViewModelStore and
 * survives configuration changes such as rotation. The catalogue is therefore built once per owner
 * scope rather than once per view creation. There is no constructor input and no dependency on
 * context, since the icons are resource ids only and the names are string literals rather than
 * string resources.
 */
class AllCalculatorsViewModel : ViewModel() {
    /**
     * Declared as val, so the reference can never be reassigned, but the value is a mutable
     * ArrayList (as are the inner lists). Any holder of it can add, remove or reorder entries, and
     * every other holder of the same view model instance sees that change. Entry order is exactly
     * the declaration order below. A display name and its type constant need not match in wording,
     * so look up by type rather than by name. For example, in Transmission Lines (index 3), the
     * entry at index 2 is named "Stripline" but its type is striplineImpedance, and Waveguide
     * Capacity (index 5) holds cavityResonantFrequencies at index 0.
     */
    val mainMenuItems: ArrayList<MainMenuItem> = arrayListOf(
        MainMenuItem("Conversion",
            MainMenuItem.Type.conversion,
            R.drawable.ic_conversion,
            arrayListOf(
                CalculatorMenuItem("Frequency to Wavelength",
                    CalculatorMenuItem.Type.frequencyToWavelength,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("VSWR - Return Loss Transmitted Power",
                    CalculatorMenuItem.Type.vswr,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Power to Voltage",
                    CalculatorMenuItem.Type.powerToVoltage,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("RF Power Ratio",
                    CalculatorMenuItem.Type.rfPowerRatio,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Noise Figure to Noise Temperature",
                    CalculatorMenuItem.Type.noiseFigure,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Noise Power",
                    CalculatorMenuItem.Type.noisePower,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Temperature",
                    CalculatorMenuItem.Type.temperature,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Torque",
                    CalculatorMenuItem.Type.torque,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Distance",
                    CalculatorMenuItem.Type.distance,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Area",
                    CalculatorMenuItem.Type.area,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Volume",
                    CalculatorMenuItem.Type.volume,
                    R.drawable.ic_conversion
                ),
                CalculatorMenuItem("Weight",
                    CalculatorMenuItem.Type.weight,
                    R.drawable.ic_conversion
                )
            )
        ),
        MainMenuItem("Circuit Analysis",
            MainMenuItem.Type.circuitAnalysis,
            R.drawable.ic_circuit_analysis,
            arrayListOf(
                CalculatorMenuItem("Voltage Divider",
                    CalculatorMenuItem.Type.voltageDivider,
                    R.drawable.icon_voltage_divider
                ),
                CalculatorMenuItem("Ohm's Law",
                    CalculatorMenuItem.Type.ohmsLaw,
                    R.drawable.icon_ohms_law
                ),
                CalculatorMenuItem("Capacitive Reactance/Admittance",
                    CalculatorMenuItem.Type.capacitorRA,
                    R.drawable.icon_capacitor_ra
                ),
                CalculatorMenuItem("Inductance Reactance/Admittance",
                    CalculatorMenuItem.Type.inductanceRA,
                    R.drawable.icon_inductance_ra
                ),
                CalculatorMenuItem("Tank Circuit Resonance",
                    CalculatorMenuItem.Type.tankCircuitResonance,
                    R.drawable.icon_tank_circuit_resonance
                )
            )
        ),
        MainMenuItem("Attenuator",
            MainMenuItem.Type.attenuator,
            R.drawable.ic_attenuator,
            arrayListOf(
                CalculatorMenuItem("Coupler Theoretical Mainline Loss",
                    CalculatorMenuItem.Type.couplerTheoreticalMainlineLoss,
                    R.drawable.icon_coupler_theoretical_mainline_loss
                ),
                CalculatorMenuItem("Splitter Theoretical Loss",
                    CalculatorMenuItem.Type.splitterTheoreticalLoss,
                    R.drawable.icon_splitter_theoretical_loss
                ),
                CalculatorMenuItem("Tee Attenuator",
                    CalculatorMenuItem.Type.teeAttenuator,
                    R.drawable.icon_tee_attenuator
                ),
                CalculatorMenuItem("Pi Attenuator",
                    CalculatorMenuItem.Type.piAttenuator,
                    R.drawable.icon_pi_attenuator
                )
            )
        ),
        MainMenuItem("Transmission Lines",
            MainMenuItem.Type.transmissionLines,
            R.drawable.ic_transmission,
            arrayListOf(
                CalculatorMenuItem("Coplanar Waveguide without Ground",
                    CalculatorMenuItem.Type.coplanarWaveguide,
                    R.drawable.icon_coplanar_waveguide
                ),
                CalculatorMenuItem("Microstrip",
                    CalculatorMenuItem.Type.microstrip,
                    R.drawable.icon_microstrip
                ),
                CalculatorMenuItem("Stripline",
                    CalculatorMenuItem.Type.striplineImpedance,
                    R.drawable.icon_stripline_impedance
                ),
                CalculatorMenuItem("Coxial Cable Impedance",
                    CalculatorMenuItem.Type.coaxialCableImpedance,
                    R.drawable.icon_coaxial_cable_impedance
                ),
                CalculatorMenuItem("Skin Depth",
                    CalculatorMenuItem.Type.skinDepth,
                    R.drawable.icon_skin_depth
                )
            )
        ),
        MainMenuItem("Cascaded Analysis",
            MainMenuItem.Type.cascadedAnalysis,
            R.drawable.ic_cascaded,
            arrayListOf(
                CalculatorMenuItem("Cascaded Noise Figure",
                    CalculatorMenuItem.Type.cascadedNoiseFigure,
                    R.drawable.icon_cascaded_noise_figure
                ),
                CalculatorMenuItem("Gain Uncertainty Due to Mismatch",
                    CalculatorMenuItem.Type.gainUncertainty,
                    R.drawable.icon_gain_uncertainty
                ),
                CalculatorMenuItem("Insertion Loss Uncertainty Due to Mismatch",
                    CalculatorMenuItem.Type.insertionLossUncertainty,
                    R.drawable.icon_insertion_loss_uncertainty
                )
            )
        ),
        MainMenuItem("Waveguide Capacity",
            MainMenuItem.Type.waveguideCapacity,
            R.drawable.ic_waveguide,
            arrayListOf(
                CalculatorMenuItem("Resonant Frequencies",
                    CalculatorMenuItem.Type.cavityResonantFrequencies,
                    R.drawable.icon_cavity_resonant_frequencies
                ),
                CalculatorMenuItem("Waveguide Dimensions",
                    CalculatorMenuItem.Type.waveguideDimensions,
                    R.drawable.ic_waveguide
                )
            )
        )
    )
}
