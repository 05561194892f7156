package com.belbebex.minicircuits.models.calculators.five

import com.belbebex.minicircuits.models.calculator.CalculationService
import kotlin.math.log10
import kotlin.math.pow

/**
 * Converts a noise figure in dB to a linear noise factor, so 3 dB gives 10^0.3, about 2.0. A null
 * input returns null.
 */
fun CalculationService.noiseFactor(noiseFigure: Double?): Double? {
    noiseFigure ?: return null

    return 10.0.pow(noiseFigure/10.0)
}

/**
 * Divides by 10 because this is a power ratio, not a voltage ratio, so 10 dB gives 10.
 */
fun CalculationService.linearGain(gain: Double?): Double? {
    gain ?: return null

    return 10.0.pow(gain/10.0)
}


/**
 * A null in any of the nine inputs yields null rather than a partial cascade. Only four gains are
 * taken because the last stage's gain divides no later term.
 */
fun CalculationService.cascadedNoiseFactor(
    noiseFigure1: Double?,
    noiseFigure2: Double?,
    noiseFigure3: Double?,
    noiseFigure4: Double?,
    noiseFigure5: Double?,

    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?
) : Double? {
    val noiseFactor1 = CalculationService().noiseFactor(noiseFigure1)
    val noiseFactor2 = CalculationService().noiseFactor(noiseFigure2)
    val noiseFactor3 = CalculationService().noiseFactor(noiseFigure3)
    val noiseFactor4 = CalculationService().noiseFactor(noiseFigure4)
    val noiseFactor5 = CalculationService().noiseFactor(noiseFigure5)

    val linearGain1 = CalculationService().linearGain(gain1)
    val linearGain2 = CalculationService().linearGain(gain2)
    val linearGain3 = CalculationService().linearGain(gain3)
    val linearGain4 = CalculationService().linearGain(gain4)

    // Example: F1 = 2, F2 = 2, G1 = 10, with the later stages at F = 1, gives 2 + 1/10 = 2.1.
    if(
        noiseFigure1 == null ||
        noiseFactor1 == null ||
        noiseFactor2 == null ||
        noiseFactor3 == null ||
        noiseFactor4 == null ||
        noiseFactor5 == null ||
        linearGain1 == null ||
        linearGain2 == null ||
        linearGain3 == null ||
        linearGain4 == null
    ) {
        return null
    }

    else {
        // Friis formula: each stage's excess noise is divided by the gain of all stages before it
        return noiseFactor1 +
                (noiseFactor2 - 1)/linearGain1 +
                (noiseFactor3 - 1)/(linearGain1*linearGain2) +
                (noiseFactor4 - 1)/(linearGain1*linearGain2*linearGain3) +
                (noiseFactor5 - 1)/(linearGain1*linearGain2*linearGain3*linearGain4)
    }
}

fun CalculationService.cascadedNoiseFigure(
    noiseFigure1: Double?,
    noiseFigure2: Double?,
    noiseFigure3: Double?,
    noiseFigure4: Double?,
    noiseFigure5: Double?,

    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?
) : Double? {
    val cascadedNoiseFactor = CalculationService().cascadedNoiseFactor(
        noiseFigure1,
        noiseFigure2,
        noiseFigure3,
        noiseFigure4,
        noiseFigure5,
        gain1,
        gain2,
        gain3,
        gain4
    )

    return if(
        noiseFigure1 == null ||
        noiseFigure2 == null ||
        noiseFigure3 == null ||
        noiseFigure4 == null ||
        noiseFigure5 == null ||
        gain1 == null ||
        gain2 == null ||
        gain3 == null ||
        gain4 == null ||
        cascadedNoiseFactor == null
    ) {
        null
    }
    else {
        // Converts back to dB, so a cascaded factor of 2 gives about 3.01 dB.
        10.0 * log10(cascadedNoiseFactor)
    }
}

/**
 * Adding stage gains in dB equals multiplying their linear ratios, so 10 + 10 + 0 + 0 + 0 dB is 20
 * dB, a factor of 100.
 */
fun CalculationService.cascadedGain(
    gain1: Double?,
    gain2: Double?,
    gain3: Double?,
    gain4: Double?,
    gain5: Double?
) : Double? {
    if(
        gain1 == null ||
        gain2 == null ||
        gain3 == null ||
        gain4 == null ||
        gain5 == null
    ) {
        return null
    }
    else {
        return gain1 + gain2 + gain3 + gain4 + gain5
    }
}
