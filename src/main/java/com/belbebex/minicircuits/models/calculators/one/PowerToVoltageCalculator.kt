/*
 * Converts a power level, given in watts, milliwatts or dBm, or as an RMS or peak voltage, plus a
 * load impedance, into watts, dBm, RMS voltage and peak voltage. The calculator declares two
 * inputs and four outputs. Each output's result lambda reads input values and units by name and
 * calls one of the CalculationService extension functions below. Watts are the common base: dBm is
 * derived from the watt result, and RMS voltage repeats the same unit conversion before taking the
 * square root. Peak voltage is computed from the value named "RMS Voltage" rather than from the
 * inputs.
 */
package com.belbebex.minicircuits.models.calculators.one

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculationService
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.calculator.CalculatorInput
import com.belbebex.minicircuits.models.calculator.CalculatorOutput
import com.belbebex.minicircuits.models.calculator.CalculatorSelector
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import com.belbebex.minicircuits.ui.calculator.CalculatorInputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorOutputFragment
import com.belbebex.minicircuits.ui.calculator.CalculatorSelectorFragment
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sqrt

class PowerToVoltageCalculator(): Calculator() {

    override var hasFormula = true

    override var formulaDrawable = R.drawable.power_to_voltage_equation

    override var formulaNotesHTML: String = "\n"

    override var calculatorSelectors = arrayListOf<CalculatorSelector>()

    override var calculatorInputs = arrayListOf(

        CalculatorInput("Power", label = "Power",
            arrayListOf(CalculatorUnit.W, CalculatorUnit.mW, CalculatorUnit.dBm, CalculatorUnit.vRms, CalculatorUnit.vPeak),
            isValid = {
                unit("Power") == CalculatorUnit.dBm || (it ?: 0.0) > 0.0 }),

        CalculatorInput("Impedance", label = "Impedance",
            arrayListOf(CalculatorUnit.ohms),
            isValid = { (it ?: 0.0) > 0.0 })

    )

    override var calculatorOutputs = arrayListOf(
        CalculatorOutput("Output Power", label = "Output Power",
            arrayListOf(CalculatorUnit.W),
            calculationResult = {
                CalculationService().outputPowerW(doubleValue("Power"), unit("Power"), doubleValue("Impedance")) },
            isVisible = { unit("Power") != CalculatorUnit.W && unit("Power") != CalculatorUnit.mW }),

        CalculatorOutput("Output Power", label = "Output Power",
            arrayListOf(CalculatorUnit.dBm),
            calculationResult = {
                CalculationService().outputPowerDBm(doubleValue("Power"), unit("Power"), doubleValue("Impedance")) },
            isVisible = { unit("Power") != CalculatorUnit.dBm }),

        CalculatorOutput("RMS Voltage", label = "RMS Voltage",
            arrayListOf(CalculatorUnit.V),
            calculationResult = {
                CalculationService().rmsVoltage(doubleValue("Power"), unit("Power"), doubleValue("Impedance")) },
            isVisible = { unit("Power") != CalculatorUnit.vRms }),

        CalculatorOutput("Peak Voltage", label = "Peak Voltage",
            arrayListOf(CalculatorUnit.V),
            calculationResult = {
                CalculationService().peakVoltage(doubleValue("RMS Voltage")) },
            isVisible = { unit("Power") != CalculatorUnit.vPeak })

    )

    override var calculatorSelectorFragments = arrayListOf<CalculatorSelectorFragment>()

    override var calculatorInputFragments = arrayListOf<CalculatorInputFragment>()

    override var calculatorOutputFragments = arrayListOf<CalculatorOutputFragment>()

}

/**
 * Null unless every argument is present, impedance is positive and power is positive or in dBm;
 * unlisted units also give null.
 */
fun CalculationService.outputPowerW(power: Double?, powerUnit: CalculatorUnit?, impedance: Double?): Double? {
    if (power == null || powerUnit == null || impedance == null) {
        return null
    }
    // This repeats the input validation, so invalid values give null instead of NaN or a negative
    // power.
    if ((power <= 0 && powerUnit != CalculatorUnit.dBm) || impedance <= 0) {
        return null
    }
    return when(powerUnit) {
        CalculatorUnit.W -> power
        CalculatorUnit.mW -> power / 1.0e3
        // For example, 20 dBm gives 10^((20 - 30) / 10) = 0.1 W.
        CalculatorUnit.dBm -> 10.0.pow((power - 30) / 10.0)
        CalculatorUnit.vRms -> power.pow(2) / impedance
        // The factor 0.707 approximates 1/√2, so 10 V peak becomes 7.07 V RMS, which is about 1.0
        // W into 50 Ω.
        CalculatorUnit.vPeak ->  (power * 0.707).pow(2) / impedance
        else -> null
    }
}

fun CalculationService.outputPowerDBm(power: Double?, powerUnit: CalculatorUnit?, impedance: Double?): Double? {
    // A null from the watt conversion, caused by invalid or missing input, short-circuits here.
    // Otherwise 0.1 W gives 10·log10(100) = 20 dBm.
    val outputPowerW = CalculationService().outputPowerW(power, powerUnit, impedance) ?: return null
    return 10 * log10(1.0e3 * outputPowerW)
}

fun CalculationService.rmsVoltage(power: Double?, powerUnit: CalculatorUnit?, impedance: Double?): Double? {
    if (power == null || powerUnit == null || impedance == null) {
        return null
    }
    if ((power <= 0 && powerUnit != CalculatorUnit.dBm) || impedance <= 0) {
        return null
    }
    val watts = when(powerUnit) {
        CalculatorUnit.W -> power
        CalculatorUnit.mW -> power / 1.0e3
        CalculatorUnit.dBm -> 10.0.pow((power - 30) / 10.0)
        CalculatorUnit.vRms -> power.pow(2) / impedance
        CalculatorUnit.vPeak -> (power * 0.707).pow(2) / impedance
        else -> return null
    }
    // Because P = V²/R, the RMS voltage is √(P·R), so 1 W into 50 Ω gives about 7.07 V. For a vRms
    // input this returns the input itself.
    return sqrt(watts * impedance)
}

fun CalculationService.peakVoltage(rmsVoltage: Double?): Double? {
    if (rmsVoltage == null) {
        return null
    }
    // Dividing by 0.707 inverts the factor used for peak input, so 7.07 V RMS maps back to 10.0 V
    // peak.
    return rmsVoltage / 0.707
}
