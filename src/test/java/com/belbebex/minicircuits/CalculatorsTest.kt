/*
 * Opens each calculator the way a user reaches it, from its group on the start list, then types
 * inputs, sets unit and case selectors and reads the rounded results against values worked by
 * hand. The later tests check rules shared by the calculator screens: per-row output units, case
 * selectors that change which rows are inputs, outputs or hidden, blank and Error results, and the
 * check or x mark beside an input. Each test starts a new activity through open(). Unit picks made
 * after typing recompute from the numbers already entered.
 */
package com.belbebex.minicircuits

import android.widget.Spinner
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each calculator opened from its group as the app opens it, computing from typed inputs; then the
 * rules of the calculator screen.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorsTest : AppScreen() {

    /**
     * Types each input in the order given. type() idles after every entry, so the outputs are
     * recomputed after each one and the asserts see the state after the last.
     */
    private fun compute(group: String, calculator: String, vararg inputs: Pair<String, String>) {
        open(group, calculator)
        for ((label, value) in inputs) type(label, value)
    }

    @Test
    fun frequencyToWavelength() {
        compute("Conversion", "Frequency to Wavelength", "Frequency of Signal (F)" to "1", "Relative Permittivity (ER)" to "2.25")
        // Picking GHz after typing recomputes from the 1 already entered. 0.2 agrees with c /
        // (F·√ER) = 3e8 / (1e9 × 1.5) in metres.
        pick("Frequency of Signal (F)", "GHz")
        assertEquals("0.2", result("Wavelength"))
        // Output units belong to each row. Half of 0.2 m shown in mm is 100.0, while the
        // quarter-wavelength row keeps its own unit and shows 0.05.
        pick("Half-Wavelength", "mm")
        assertEquals("100.0", result("Half-Wavelength"))
        assertEquals("0.05", result("Quarter-Wavelength"))
    }

    @Test
    fun vswr() {
        compute("Conversion", "VSWR - Return Loss Transmitted Power", "VSWR" to "2")
        // With VSWR 2, the reflection coefficient is (2 − 1) / (2 + 1) ≈ 0.333 and the return loss
        // is −20·log10(0.333) ≈ 9.542 dB. The transmitted and reflected percentages add up to 100.
        assertEquals("9.542", result("Return Loss"))
        assertEquals("0.333", result("Reflection Coefficient"))
        assertEquals("0.51", result("Transmitted Loss"))
        assertEquals("88.911", result("% Transmitted Power"))
        assertEquals("11.089", result("% Reflected Power"))
    }

    @Test
    fun powerToVoltage() {
        compute("Conversion", "Power to Voltage", "Power" to "1", "Impedance" to "50")
        assertEquals(listOf("Power", "Impedance", "Output Power", "RMS Voltage", "Peak Voltage"), shownLabels())
        // 30.0 dBm and √(1 × 50) ≈ 7.071 RMS agree with 1 W into 50 Ω.
        assertEquals("30.0", result("Output Power"))
        assertEquals("7.071", result("RMS Voltage"))
        assertEquals("10.001", result("Peak Voltage"))
        pick("Power", "dBm")
        // After the input switches to dBm, 0 dBm is 0.001 W, and √(0.001 × 50) ≈ 0.224 RMS.
        type("Power", "0")
        assertEquals(listOf("0.001", "0.224", "0.317"),
            listOf(result("Output Power"), result("RMS Voltage"), result("Peak Voltage")))
    }

    @Test
    fun rfPowerRatio() {
        compute("Conversion", "RF Power Ratio", "Input Power" to "2", "Reference Power" to "1")
        pick("Reference Power", "mW")
        // 33.01 agrees with 10·log10(2000 / 1), where the input's 2 is taken as 2000 against a 1
        // mW reference.
        assertEquals("33.01", result("Power Ratio"))
        pick("Input Power", "dBm")
        pick("Reference Power", "dBm")
        type("Input Power", "-10")
        type("Reference Power", "0")
        assertEquals("-10.0", result("Power Ratio"))
        // A 0 dBm reference still gets the check mark, while the 0 typed in
        // markBesideInputTellsValidFromInvalid gets the x.
        assertEquals(R.drawable.ic_check, mark("Reference Power"))
    }

    @Test
    fun noiseFigureToNoiseTemperature() {
        compute("Conversion", "Noise Figure to Noise Temperature", "Noise Figure" to "3")
        // 290 × (10^(3/10) − 1) ≈ 288.626.
        assertEquals("288.626", result("Noise Temperature"))
    }

    @Test
    fun noisePower() {
        compute("Conversion", "Noise Power", "Bandwidth" to "1", "Gain" to "20", "Noise Figure" to "3")
        pick("Bandwidth", "MHz")
        // −174 + 10·log10(1e6) + 20 + 3 = −174 + 60 + 23 = −91.0.
        assertEquals("-91.0", result("Noise Power"))
    }

    @Test
    fun temperature() {
        compute("Conversion", "Temperature", "Temperature" to "212")
        pick("Converted Value", "°C")
        assertEquals("100.0", result("Converted Value"))
        // −40 reads the same on both scales. A negative temperature keeps the check mark, whereas
        // a negative current in the Ohm's law test gives Error.
        type("Temperature", "-40")
        assertEquals(R.drawable.ic_check, mark("Temperature"))
        assertEquals("-40.0", result("Converted Value"))
    }

    @Test
    fun torque() {
        compute("Conversion", "Torque", "Torque" to "1")
        pick("Torque", "ft-lb")
        // 1 ft-lb is about 1.356 newton-metres.
        assertEquals("1.356", result("Converted Value"))
    }

    @Test
    fun distance() {
        compute("Conversion", "Distance", "Distance" to "1")
        pick("Distance", "m")
        // 1 m is 39.37 in; inches are the output row's starting unit, as
        // unitsOnInputsAndOutputsRecompute also shows.
        assertEquals("39.37", result("Converted Value"))
    }

    @Test
    fun area() {
        compute("Conversion", "Area", "Area" to "1")
        pick("Area", "sq. ft")
        // 1 sq. ft = 12² = 144 sq. in.
        assertEquals("144.0", result("Converted Value"))
    }

    @Test
    fun volume() {
        compute("Conversion", "Volume", "Volume" to "1")
        pick("Volume", "cu. ft")
        // 1 cu. ft = 12³ = 1728 cu. in.
        assertEquals("1728.0", result("Converted Value"))
    }

    @Test
    fun weight() {
        compute("Conversion", "Weight", "Weight" to "1")
        pick("Weight", "kg")
        // 1 kg is about 2.205 lb.
        assertEquals("2.205", result("Converted Value"))
    }

    @Test
    fun voltageDivider() {
        compute("Circuit Analysis", "Voltage Divider", "Source Voltage (Vs)" to "12",
            "1st Resistor Resistance (R1)" to "1000", "2nd Resistor Resistance (R2)" to "1000")
        // 12 × 1000 / (1000 + 1000) = 6.0.
        assertEquals("6.0", result("Output Voltage (Vout)"))
    }

    @Test
    fun ohmsLaw() {
        compute("Circuit Analysis", "Ohm's Law", "Voltage (V)" to "12", "Current (I)" to "500")
        // 24.0 and 6.0 come out only if the 500 is taken as 0.5: 12 / 0.5 = 24 and 12 × 0.5 = 6.
        assertEquals("24.0", result("Resistance (R)"))
        assertEquals("6.0", result("Power (P)"))
    }

    @Test
    fun capacitiveReactance() {
        compute("Circuit Analysis", "Capacitive Reactance/Admittance", "Capacitance" to "1", "Frequency" to "1")
        pick("Capacitance", CalculatorUnit.microFarads.displayName)
        pick("Frequency", "kHz")
        // 1 / (2π × 1e3 × 1e-6) ≈ 159.155. The admittance is its reciprocal, about 0.00628,
        // rounded to three decimals as 0.006.
        assertEquals("159.155", result("Reactance"))
        assertEquals("0.006", result("Admittance"))
    }

    @Test
    fun inductanceReactance() {
        compute("Circuit Analysis", "Inductance Reactance/Admittance", "Inductance" to "1", "Frequency" to "1")
        pick("Inductance", CalculatorUnit.microH.displayName)
        pick("Frequency", "MHz")
        // 2π × 1e6 × 1e-6 ≈ 6.283, and 1 / 6.283 ≈ 0.159.
        assertEquals("6.283", result("Reactance"))
        assertEquals("0.159", result("Admittance"))
    }

    @Test
    fun tankCircuitResonance() {
        compute("Circuit Analysis", "Tank Circuit Resonance", "Capacitance" to "1", "Inductance" to "1")
        pick("Capacitance", CalculatorUnit.microFarads.displayName)
        pick("Inductance", CalculatorUnit.microH.displayName)
        // 1 / (2π·√(1e-6 × 1e-6)) = 1 / (2π × 1e-6) ≈ 159154.943.
        assertEquals("159154.943", result("Resonant Frequency"))
    }

    @Test
    fun couplerMainlineLoss() {
        compute("Attenuator", "Coupler Theoretical Mainline Loss", "Coupling (CPL)" to "10")
        // −10·log10(1 − 10^(−10/10)) = −10·log10(0.9) ≈ 0.458.
        assertEquals("0.458", result("Mainline Loss (ML)"))
    }

    @Test
    fun splitterLoss() {
        compute("Attenuator", "Splitter Theoretical Loss", "Number of Ports" to "4")
        // An equal split four ways loses 10·log10(4) ≈ 6.021.
        assertEquals("6.021", result("Theoritical Loss"))
    }

    @Test
    fun teeAttenuator() {
        compute("Attenuator", "Tee Attenuator", "Attenuation" to "10", "Impedance" to "50")
        // With K = 10^(10/20) ≈ 3.162: R1 = 50·(K − 1)/(K + 1) ≈ 25.975 and R2 = 2·50·K/(K² − 1) ≈
        // 35.136.
        assertEquals("25.975", result("T-pad Attenuator Resistor 1 (R1)"))
        assertEquals("35.136", result("T-pad Attenuator Resistor 2 (R2)"))
    }

    @Test
    fun piAttenuator() {
        compute("Attenuator", "Pi Attenuator", "Attenuation" to "10", "Impedance" to "50")
        // This calculator's rows carry the same labels as the tee's. With the same K, R1 = 50·(K +
        // 1)/(K − 1) ≈ 96.248 and R2 = 50·(K² − 1)/(2K) ≈ 71.151.
        assertEquals("96.248", result("T-pad Attenuator Resistor 1 (R1)"))
        assertEquals("71.151", result("T-pad Attenuator Resistor 2 (R2)"))
    }

    @Test
    fun coplanarWaveguide() {
        compute("Transmission Lines", "Coplanar Waveguide without Ground", "W" to "10", "Gap Width (S)" to "5",
            "Er" to "4", "Substrate Thickness (H)" to "20")
        assertEquals("2.438", result("Relative Dielectric Constant (E)"))
        assertEquals("77.21", result("Characteristic Impedance (Zo)"))
    }

    @Test
    fun microstrip() {
        compute("Transmission Lines", "Microstrip", "Dielectric Constant" to "4.4", "Width" to "1", "Height" to "1",
            "Frequency" to "1")
        assertEquals("70.822", result("Characteristic Impedance (Z)"))
        assertEquals("168.457", result("Wavelength"))
    }

    @Test
    fun stripline() {
        compute("Transmission Lines", "Stripline", "Dielectric Constant" to "4", "Width" to "1", "Height" to "1",
            "Frequency" to "1")
        assertEquals("32.702", result("Characteristic Impedance (Z)"))
        // 150.0 agrees with 300 / (1 × √4), one free-space wavelength divided by the square root
        // of the dielectric constant.
        assertEquals("150.0", result("Wavelength"))
    }

    @Test
    fun coaxialCable() {
        compute("Transmission Lines", "Coxial Cable Impedance", "Relative Permittivity (Er)" to "2.25",
            "Outer Conductor Diameter (Do)" to "3.5", "Inner Conductor Diameter (Di)" to "1")
        // 50.054 agrees with 138 / √2.25 × log10(3.5 / 1) = 92 × 0.544.
        assertEquals("50.054", result("Characteristic Impedance (Zo)"))
        assertEquals("28.294", result("Cutoff Frequency (fc)"))
        assertEquals("30.413", result("Capacitance Per Foot (Cft)"))
        assertEquals("76.387", result("Inductance Per Foot (Lft)"))
    }

    @Test
    fun skinDepth() {
        compute("Transmission Lines", "Skin Depth", "Relative Permeability (µr)" to "1",
            "Resistivity in Ωm (ρ)" to "0.0000000168", "Frequency (fo)" to "1")
        // This agrees with √(ρ / (π·f·µ0·µr)) if f is 1 MHz: about 6.5e-5 m, which shows as 0.065
        // in millimetres.
        assertEquals("0.065", result("Skin Depth (δ)"))
    }

    @Test
    fun cascadedNoiseFigure() {
        compute("Cascaded Analysis", "Cascaded Noise Figure", "Stage 1 Noise Figure" to "3", "Stage 1 Gain" to "10",
            "Stage 2 Noise Figure" to "6", "Stage 2 Gain" to "20")
        // The stage noise factors are 10^(3/10) ≈ 1.995 and 10^(6/10) ≈ 3.981, and the first stage
        // gain is 10. Friis gives 1.995 + (3.981 − 1)/10 ≈ 2.293, which is 10·log10(2.293) ≈
        // 3.605, and the gains add to 30.
        assertEquals("2.293", result("Cascaded Noise Factor"))
        assertEquals("3.605", result("Cascaded Noise Figure"))
        assertEquals("30.0", result("Cascaded Gain"))
        // A negative stage gain is accepted with a check mark, and the total becomes 10 − 3 = 7.0.
        type("Stage 2 Gain", "-3")
        assertEquals(R.drawable.ic_check, mark("Stage 2 Gain"))
        assertEquals("7.0", result("Cascaded Gain"))
    }

    @Test
    fun gainUncertainty() {
        compute("Cascaded Analysis", "Gain Uncertainty Due to Mismatch", "Source Return Loss" to "20",
            "DUT Input Return Loss" to "20", "DUT Output Return Loss" to "20", "Load Return Loss" to "20",
            "Gain" to "20", "Isolation" to "40")
        assertEquals("-0.184", result("Min Mismatch"))
        assertEquals("0.181", result("Max Mismatch"))
    }

    @Test
    fun insertionLossUncertainty() {
        compute("Cascaded Analysis", "Insertion Loss Uncertainty Due to Mismatch", "Source Return Loss" to "20",
            "DUT Input Return Loss" to "20", "DUT Output Return Loss" to "20", "Load Return Loss" to "20",
            "Insertion Loss" to "1")
        assertEquals("-0.246", result("Min Mismatch"))
        assertEquals("0.239", result("Max Mismatch"))
    }

    @Test
    fun cavityResonantFrequencies() {
        compute("Waveguide Capacity", "Resonant Frequencies", "Cavity Size (a)" to "10", "Cavity Size (b)" to "10",
            "Cavity Size (h)" to "10", "Magnetic Perm. (μr)" to "1", "Dielectric Constant (Er)" to "1")
        assertEquals("56124860801.609", result("Resonant Frequency (F)"))
    }

    @Test
    fun waveguideDimensions() {
        open("Waveguide Capacity", "Waveguide Dimensions")
        // Choosing a spinner entry fills every output row without any typing.
        row("Waveguide Name").findViewById<Spinner>(R.id.spinner).setSelection(18)
        idle()
        // The cutoff 6.557 agrees with c / (2 × 22.86 mm).
        assertEquals(listOf("8.2", "12.4", "6.557"),
            listOf(result("Recommended Freq - Low"), result("Recommended Freq - High"), result("Cutoff Frequency")))
        // Two shown rows are labelled Width and two Height, and the index picks the second of
        // each. 0.9 × 25.4 = 22.86 and 0.4 × 25.4 = 10.16, so both pairs give one size in two
        // units.
        assertEquals(listOf("0.9", "0.4", "22.86", "10.16"),
            listOf(result("Width"), result("Height"), result("Width", 1), result("Height", 1)))
    }

    @Test
    fun unitsOnInputsAndOutputsRecompute() {
        compute("Conversion", "Distance", "Distance" to "1")
        assertEquals("in", units("Converted Value"))
        // The output starts in inches. Switching it to ft turns 1 in into 1/12 ≈ 0.083, and
        // switching the input to ft as well gives 1.0.
        pick("Converted Value", "ft")
        assertEquals("0.083", result("Converted Value"))
        assertEquals("ft", units("Converted Value"))
        pick("Distance", "ft")
        assertEquals("ft", units("Distance"))
        assertEquals("1.0", result("Converted Value"))
    }

    @Test
    fun segmentedSelectorShowsTheCaseInputsAndOutputs() {
        open("Transmission Lines", "Microstrip")
        assertEquals(listOf("Case", "Dielectric Constant", "Width", "Height", "Frequency",
            "Characteristic Impedance (Z)", "Wavelength"), shownLabels())
        // Case 2 hides Width, Frequency and Wavelength. Characteristic Impedance becomes an input
        // that is typed below, and Width of Microstrip Line becomes the output.
        pick("Case", "2: Impedance")
        assertEquals(listOf("Case", "Dielectric Constant", "Height", "Characteristic Impedance (Z)",
            "Width of Microstrip Line (W)"), shownLabels())
        type("Dielectric Constant", "4.4")
        type("Height", "1")
        type("Characteristic Impedance (Z)", "50")
        assertEquals("1.912", result("Width of Microstrip Line (W)"))
    }

    @Test
    fun selectorCaseChangesTheFormulaUsed() {
        compute("Conversion", "VSWR - Return Loss Transmitted Power", "VSWR" to "2")
        // Return Loss now becomes the entry. 20 gives a reflection coefficient of 10^(−20/20) =
        // 0.1 and a VSWR of (1 + 0.1)/(1 − 0.1) ≈ 1.222.
        pick("Input", "Return Loss")
        type("Return Loss", "20")
        assertEquals("1.222", result("VSWR"))
        assertEquals("0.1", result("Reflection Coefficient"))
    }

    @Test
    fun emptyInputBlanksAndInvalidInputShowsError() {
        compute("Circuit Analysis", "Ohm's Law", "Voltage (V)" to "12", "Current (I)" to "500")
        // A cleared input blanks the outputs. A lone minus, which is not a number, gives Error,
        // and so does the negative current −2.
        type("Current (I)", "")
        assertEquals("", result("Resistance (R)"))
        type("Current (I)", "-")
        assertEquals("Error", result("Resistance (R)"))
        type("Current (I)", "-2")
        assertEquals("Error", result("Resistance (R)"))
    }

    @Test
    fun markBesideInputTellsValidFromInvalid() {
        compute("Circuit Analysis", "Voltage Divider", "Source Voltage (Vs)" to "12")
        assertEquals(R.drawable.ic_check, mark("Source Voltage (Vs)"))
        // 12 shows ic_check, while 0 switches the same input's mark to ic_x.
        type("Source Voltage (Vs)", "0")
        assertEquals(R.drawable.ic_x, mark("Source Voltage (Vs)"))
    }
}
