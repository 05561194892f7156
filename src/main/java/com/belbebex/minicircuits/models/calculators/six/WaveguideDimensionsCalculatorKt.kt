/*
 * Holds a fixed table of waveguide sizes and exposes seven CalculationService extension functions,
 * each of which fetches one property by waveguide name. Each function returns null for a null
 * name. Otherwise it scans the list in order and reads the property from the first entry whose
 * name matches exactly. The JvmName annotation sets the name of the Java-facing class generated
 * for this file.
 */
@file:JvmName("WaveguideDimensionsCalculatorKt")

package com.belbebex.minicircuits.models.calculators.six

import com.belbebex.minicircuits.models.calculator.CalculationService

/**
 * Entries are in the same order as the picker's options. In entries such as WR90, the last two
 * numbers equal the fourth and fifth multiplied by 25.4 (0.9 × 25.4 = 22.86 and 0.4 × 25.4 =
 * 10.16), but not every row follows this exactly, so each column is stored independently.
 */
val waveguideDimensions = arrayListOf(
    WaveguideDimension("WR2300", .32, .45, .257, 23.0, 11.5, 584.2, 292.1),
    WaveguideDimension("WR2100", .35, .50, .281, 21.0, 10.5, 533.4, 266.7),
    WaveguideDimension("WR1800", .45, .63, .328, 18.0, 9.0, 457.2, 228.6),
    WaveguideDimension("WR1500", .50, .75, .393, 15.0, 7.5, 381.0, 190.5),
    WaveguideDimension("WR1150", .63, .97, .513, 11.5, 5.75, 292.1, 146.05),
    WaveguideDimension("WR975", .75, 1.15, .605, 9.75, 4.875, 247.65, 123.825),
    WaveguideDimension("WR770", .97, 1.45, .766, 7.7, 3.85, 195.58, 97.79),
    WaveguideDimension("WR650", 1.15, 1.72, .908, 6.5, 3.25, 165.1, 82.55),
    WaveguideDimension("WR510", 1.45, 2.20, 1.157, 5.1, 2.55, 129.54, 64.77),
    WaveguideDimension("WR430", 1.72, 2.60, 1.372, 4.3, 2.15, 109.22, 54.61),
    WaveguideDimension("WR340", 2.20, 3.30, 1.736, 3.4, 1.7, 86.36, 43.18),
    WaveguideDimension("WR284", 2.60, 3.95, 2.078, 2.84, 1.34, 72.136, 34.036),
    WaveguideDimension("WR229", 3.30, 4.90, 2.577, 2.29, 1.145, 58.166, 29.083),
    WaveguideDimension("WR187", 3.95, 5.85, 3.153, 1.87, .872, 47.5488, 22.1488),
    WaveguideDimension("WR159", 4.90, 7.05, 3.712, 1.59, .795, 40.386, 20.193),
    WaveguideDimension("WR137", 5.85, 8.20, 4.301, 1.37, .622, 34.8488, 15.7988),
    WaveguideDimension("WR112", 7.05, 10.0, 5.26, 1.12, .497, 28.4988, 12.6238),
    WaveguideDimension("WR102", 7.00, 11.0, 5.786, 1.02, .51, 25.908, 12.954),
    WaveguideDimension("WR90", 8.20, 12.4, 6.557, 0.9, .4, 22.86, 10.16),
    WaveguideDimension("WR75", 10.0, 15.0, 7.869, .75, .375, 19.05, 9.525),
    WaveguideDimension("WR62", 12.4, 18.0, 9.488, .62, .311, 15.7988, 7.8994),
    WaveguideDimension("WR51", 15.0, 22.0, 11.572, .51, .255, 12.954, 6.477),
    WaveguideDimension("WR42", 18.0, 26.5, 14.051, .42, .17, 10.668, 4.318),
    WaveguideDimension("WR34", 22.0, 33.0, 17.357, .34, .17, 8.636, 4.318),
    WaveguideDimension("WR28", 26.5, 40.0, 21.077, .28, .14, 7.112, 3.556),
    WaveguideDimension("WR22", 33.0, 50.0, 26.346, .22, .112, 5.6896, 2.8448),
    WaveguideDimension("WR19", 40.0, 60.0, 31.391, .19, .094, 4.7752, 2.3876),
    WaveguideDimension("WR15", 50.0, 75.0, 39.875, .15, .074, 3.7592, 1.8796),
    WaveguideDimension("WR12", 60.0, 90.0, 48.373, .12, .061, 3.0988, 1.5494),
    WaveguideDimension("WR10", 75.0, 110.0, 59.015, .10, .05, 2.54, 1.27),
    WaveguideDimension("WR8", 90.0, 140.0, 73.768, .08, .04, 2.032, 1.016),
    WaveguideDimension("WR6", 110.0, 170.0, 90.791, .07, .0325, 1.651, .8255),
    WaveguideDimension("WR7", 110.0, 170.0, 90.791, .07, .0325, 1.651, .8255),
    WaveguideDimension("WR5", 140.0, 220.0, 115.714, .05, .0255, 1.2954, .6477),
    WaveguideDimension("WR4", 172.0, 260.0, 137.243, .04, .0215, 1.0922, .5461),
    WaveguideDimension("WR3", 220.0, 330.0, 173.571, .03, .017, .8636, .4318)
)

/**
 * Returns null without searching when name is null. Otherwise, first throws NoSuchElementException
 * if no entry has that exact, case-sensitive name, so callers must pass one of the table's names.
 */
fun CalculationService.waveguideDimensionsRecommendedFrequencyLow(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.recommendedFrequencyLow
}

/**
 * Each call rescans the list from the start, so a name near the end, such as "WR3", is compared
 * against all 35 earlier entries first.
 */
fun CalculationService.waveguideDimensionsRecommendedFrequencyHigh(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.recommendedFrequencyHigh
}

/**
 * Reads cutoffFrequency from the matched entry, which the calculator displays in GHz alongside the
 * recommended band.
 */
fun CalculationService.waveguideDimensionsRecommendedCutoffFrequency(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.cutoffFrequency
}

/**
 * The inch values read here feed the outputs labelled in inches. The millimetre functions below
 * read separately stored values rather than converting these.
 */
fun CalculationService.waveguideDimensionsRecommendedWIn(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.wIn
}

fun CalculationService.waveguideDimensionsRecommendedHIn(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.hIn
}

/**
 * Returns the stored millimetre width unchanged, so any rounding in the table reaches the display
 * as is.
 */
fun CalculationService.waveguideDimensionsRecommendedWMm(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.wMm
}

/**
 * All seven accessors repeat the same null check and search, so any change to lookup behaviour has
 * to be made in each one.
 */
fun CalculationService.waveguideDimensionsRecommendedHMm(name: String?): Double? {
    name ?: return null
    return waveguideDimensions.first { it.name == name }.hMm
}
