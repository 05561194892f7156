@file:JvmName("MicrostripCalculatorKt")

package com.belbebex.minicircuits.models.calculators.four

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Effective Dielectric Constant
 * @param dielectricConstant Dielectric Constant
 * @param width Width
 * @param height Height
 *
 * */
fun CalculationService.eEff(dielectricConstant: Double?, width: Double?, height: Double?): Double? {
    // Only the ratio H/W enters, so both lengths need the same unit, but any unit works.
    return if (dielectricConstant != null && width != null && height != null) {
        (dielectricConstant + 1) / 2 + (dielectricConstant - 1) / (2 * sqrt(1 + 12 * (height / width)))
    } else null
}

/**
 * Z0 = Characteristic Impedance
 * @param dielectricConstant Dielectric Constant
 * @param width Width
 * @param height Height
 *
 * */
fun CalculationService.z(dielectricConstant: Double?, width: Double?, height: Double?): Double? {
    val eff = CalculationService().eEff(dielectricConstant, width, height)
    return if (eff != null && width != null && height != null) {
        if (width < height) {
            (60 / sqrt(eff)) * ln(8 * (height / width) + 0.25 * (width / height))
        } else {
            // Example: Er 4.4 and W = H give eEff ≈ 3.17 and Z ≈ 70.8 ohms. Any W < H takes the
            // branch above instead.
            376.99111843077515 / (sqrt(eff) * (width / height + 1.393 + 0.667 * ln(width / height + 1.444)))
        }
    } else null
}


/**
 * Wavelength in mm
 * @param dielectricConstant Dielectric Constant
 * @param width Width
 * @param height Height
 * @param frequency Frequency
 *
 * */
fun CalculationService.wavelength(dielectricConstant: Double?, width: Double?, height: Double?, frequency: Double?): Double? {
    val eff = CalculationService().eEff(dielectricConstant, width, height)
    return if (dielectricConstant != null && width != null && height != null && frequency != null && eff != null) {
        // 300 over frequency in GHz is the free-space wavelength in mm. For example, eEff 3.17 at
        // 1 GHz gives about 168.5 mm.
        300 / (sqrt(eff) * frequency)
    } else null
}

/**
 * MicrostripA (Impedance Dependent on Er Parameter for Calculating W)
 * @param dielectricConstant Dielectric Constant
 * @param z Impedance
 *
 * */
fun CalculationService.microstripA(dielectricConstant: Double?, z: Double?): Double? {
    return if (dielectricConstant != null && z != null && dielectricConstant >= 0.0 && z >= 0.0) {
        (z / 60) * sqrt((dielectricConstant + 1) / 2) + (((dielectricConstant - 1) / (dielectricConstant + 1)) * (0.23 + (0.11 / dielectricConstant)))
    } else null
}

/**
 * MicrostripB (Impedance Dependent on Er Parameter for Calculating W)
 * @param dielectricConstant Dielectric Constant
 * @param z Impedance
 *
 * */
fun CalculationService.microstripB(dielectricConstant: Double?, z: Double?): Double? {
    return if (dielectricConstant != null && z != null && dielectricConstant >= 0.0 && z >= 0.0) {
        377 * PI / (2 * z * sqrt(dielectricConstant))
    } else null
}

/**
 * Width of Microstrip Line
 * @param dielectricConstant Dielectric Constant
 * @param height Height
 * @param z Impedance
 *
 * */
fun CalculationService.microstripW(dielectricConstant: Double?, height: Double?, z: Double?): Double? {
    val A = microstripA(dielectricConstant, z)
    val B = microstripB(dielectricConstant, z)
    if (dielectricConstant != null && height != null && z != null && dielectricConstant >= 0.0 && height > 0.0 && z >= 0.0 && A != null && B != null) {
        // Example: Er 4.4 and Z 50 give A ≈ 1.530, so narrow ≈ 8H·4.618/19.33 ≈ 1.91H; that is
        // under 2H, so it is returned.
        val narrow = 8 * height * Math.E.pow(A) / (Math.E.pow(2 * A) - 2)
        val wide = ((B - 1 - ln(2 * B - 1)) + ((dielectricConstant - 1) / 2 / dielectricConstant) * (ln(B - 1) + 0.39 - (0.61 / dielectricConstant))) * (2 / PI) * height
        // The narrow-strip solution holds for W/H < 2, the wide-strip one for W/H > 2
        if (narrow < 2 * height)
            return narrow
        if (wide > height * 2)
            return wide
    }
    return null
}
