/*
 * Turns a menu item into the calculator that item stands for, choosing the class by the item's
 * type and nothing else. Each call builds a new instance, so no state is shared between calls or
 * cached here. A type without its own branch falls back to an AreaCalculator instead of failing.
 * Callers need no setup or call order; they pass an item and get a ready Calculator.
 */
package com.belbebex.minicircuits.models.calculator

import com.belbebex.minicircuits.models.calculators.five.CascadedNoiseFigureCalculator
import com.belbebex.minicircuits.models.calculators.five.GainUncertaintyCalculator
import com.belbebex.minicircuits.models.calculators.five.InsertionLossUncertaintyCalculator
import com.belbebex.minicircuits.models.calculators.four.CoaxialCableImpedanceCalculator
import com.belbebex.minicircuits.models.calculators.four.CoplanarWaveguideCalculator
import com.belbebex.minicircuits.models.calculators.four.MicrostripCalculator
import com.belbebex.minicircuits.models.calculators.four.SkinDepthCalculator
import com.belbebex.minicircuits.models.calculators.four.StriplineImpedanceCalculator
import com.belbebex.minicircuits.models.calculators.one.AreaCalculator
import com.belbebex.minicircuits.models.calculators.one.DistanceCalculator
import com.belbebex.minicircuits.models.calculators.one.FreqToWavelengthCalculator
import com.belbebex.minicircuits.models.calculators.one.NoiseFigureToNoiseTemperatureCalculator
import com.belbebex.minicircuits.models.calculators.one.NoisePowerCalculator
import com.belbebex.minicircuits.models.calculators.one.PowerToVoltageCalculator
import com.belbebex.minicircuits.models.calculators.one.RFPowerRatioCalculator
import com.belbebex.minicircuits.models.calculators.one.TemperatureCalculator
import com.belbebex.minicircuits.models.calculators.one.TorqueCalculator
import com.belbebex.minicircuits.models.calculators.one.VSWRCalculator
import com.belbebex.minicircuits.models.calculators.one.VolumeCalculator
import com.belbebex.minicircuits.models.calculators.one.WeightCalculator
import com.belbebex.minicircuits.models.calculators.six.CavityResonantFrequenciesCalculator
import com.belbebex.minicircuits.models.calculators.six.WaveguideDimensionsCalculator
import com.belbebex.minicircuits.models.calculators.three.CouplerTheoreticalMainlineLossCalculator
import com.belbebex.minicircuits.models.calculators.three.PiAttenuatorCalculator
import com.belbebex.minicircuits.models.calculators.three.SplitterTheoricalLossCalculator
import com.belbebex.minicircuits.models.calculators.three.TeeAttenuatorCalculator
import com.belbebex.minicircuits.models.calculators.two.CapacitorReactanceAdmittanceCalculator
import com.belbebex.minicircuits.models.calculators.two.InductanceReactanceAdmittanceCalculator
import com.belbebex.minicircuits.models.calculators.two.OhmsLawCalculator
import com.belbebex.minicircuits.models.calculators.two.TankCircuitResonanceCalculator
import com.belbebex.minicircuits.models.calculators.two.VoltageDividerCalculator
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem

/**
 * The class holds only a companion object, so callers use
 * CalculatorFactory.calculatorFromCalculatorMenuItem and never create a CalculatorFactory.
 */
class CalculatorFactory
{
    // Putting the method in the companion makes it callable on the class name, much like a static
    // method.
    companion object
    {
        // Reads only calculatorMenuItem.type; the item's other fields have no effect on which
        // calculator comes back. The result is never null.
        fun calculatorFromCalculatorMenuItem(calculatorMenuItem: CalculatorMenuItem): Calculator
        {
            // Each type constant appears in exactly one branch below, so branch order does not
            // change the result. Any type with no branch reaches the final else and gets an
            // AreaCalculator.
            return when(calculatorMenuItem.type)
            {
                // Branches are grouped by the calculator packages they import from, starting with
                // the one package here and running through six.
                CalculatorMenuItem.Type.vswr -> VSWRCalculator()
                CalculatorMenuItem.Type.powerToVoltage -> PowerToVoltageCalculator()
                CalculatorMenuItem.Type.rfPowerRatio -> RFPowerRatioCalculator()
                CalculatorMenuItem.Type.frequencyToWavelength -> FreqToWavelengthCalculator()
                CalculatorMenuItem.Type.noiseFigure -> NoiseFigureToNoiseTemperatureCalculator()
                CalculatorMenuItem.Type.noisePower -> NoisePowerCalculator()
                CalculatorMenuItem.Type.temperature -> TemperatureCalculator()
                CalculatorMenuItem.Type.torque -> TorqueCalculator()
                CalculatorMenuItem.Type.distance -> DistanceCalculator()
                // The area type builds the same class as the else fallback, so a caller cannot
                // tell from the result whether the type matched or fell through.
                CalculatorMenuItem.Type.area -> AreaCalculator()
                CalculatorMenuItem.Type.volume -> VolumeCalculator()
                CalculatorMenuItem.Type.weight -> WeightCalculator()
                // The following entries, through tankCircuitResonance, build classes from the two
                // package.
                CalculatorMenuItem.Type.voltageDivider -> VoltageDividerCalculator()
                CalculatorMenuItem.Type.ohmsLaw -> OhmsLawCalculator()
                CalculatorMenuItem.Type.capacitorRA -> CapacitorReactanceAdmittanceCalculator()
                CalculatorMenuItem.Type.inductanceRA -> InductanceReactanceAdmittanceCalculator()
                CalculatorMenuItem.Type.tankCircuitResonance -> TankCircuitResonanceCalculator()
                // The following four entries build classes from the three package.
                CalculatorMenuItem.Type.couplerTheoreticalMainlineLoss -> CouplerTheoreticalMainlineLossCalculator()
                CalculatorMenuItem.Type.splitterTheoreticalLoss -> SplitterTheoricalLossCalculator()
                CalculatorMenuItem.Type.teeAttenuator -> TeeAttenuatorCalculator()
                CalculatorMenuItem.Type.piAttenuator -> PiAttenuatorCalculator()
                // The following five entries build classes from the four package.
                CalculatorMenuItem.Type.coplanarWaveguide -> CoplanarWaveguideCalculator()
                CalculatorMenuItem.Type.microstrip -> MicrostripCalculator()
                CalculatorMenuItem.Type.striplineImpedance -> StriplineImpedanceCalculator()
                CalculatorMenuItem.Type.coaxialCableImpedance -> CoaxialCableImpedanceCalculator()
                CalculatorMenuItem.Type.skinDepth -> SkinDepthCalculator()
                // The following three entries build classes from the five package.
                CalculatorMenuItem.Type.cascadedNoiseFigure -> CascadedNoiseFigureCalculator()
                CalculatorMenuItem.Type.gainUncertainty -> GainUncertaintyCalculator()
                CalculatorMenuItem.Type.insertionLossUncertainty -> InsertionLossUncertaintyCalculator()
                // The last two entries build classes from the six package.
                CalculatorMenuItem.Type.cavityResonantFrequencies -> CavityResonantFrequenciesCalculator()
                CalculatorMenuItem.Type.waveguideDimensions -> WaveguideDimensionsCalculator()
                else -> AreaCalculator()
            }
        }
    }
}
