/*
 * Lists every unit that an input's or output's units list can hold. Each constant carries the text
 * shown for it in displayName. Blank lines group the constants by quantity: power, frequency,
 * length, electrical values, capacitance and inductance, temperature, per-foot values, torque,
 * area, volume, weight, and unitless measures.
 */
package com.belbebex.minicircuits.models.calculator

/**
 * Code compares the constant names, while displayName is only the text shown to the user, so the
 * two can differ, as with inches and "in".
 */
enum class CalculatorUnit(val displayName: String)
{
    W("W"),
    mW("mW"),
    dB("dB"),
    dBm("dBm"),
    vRms("V RMS"),
    vPeak ("V Peak"),

    Hz("Hz"),
    kHz("kHz"),
    MHz("MHz"),
    GHz("GHz"),

    m("m"),
    mm("mm"),
    μm("μm"),
    nm("nm"),
    inches("in"),
    feet("ft"),
    mil("mil"),
    
    V("V"),
    ohms("ohms"),
    Ωm("Ωm"),
    A("A"),
    mA("mA"),

    Farads("F"),
    microFarads("μF"),
    picoFarads("pF"),
    H("H"),
    microH("μH"),
    picoH("pH"),

    Fahrenheit("°F"),
    Celsius("°C"),
    Kelvin("°K"),

    pfft("pF/ft"),
    nhft("nH/ft"),

    NewtonMeter("N-m"),
    inchPound("in-lb"),
    footPound("ft-lb"),

    sqin("sq. in"),
    sqft("sq. ft"),
    sqmm("sq. mm"),
    sqcm("sq. cm"),

    cuin("cu. in"),
    cuft("cu. ft"),
    cumm("cu. mm"),
    cucm("cu. cm"),
    cum("cu. m"),

    lb("lb"),
    kg("kg"),
    g("g"),
    oz("oz"),
    stones("stones"),

    /**
     * The last four constants are unitless: percent, a ratio to one, reflection coefficient, and
     * dielectric constant.
     */
    percent("%"),
    ratioTo1(":1"),
    reflectionCoefficient("Γ"),
    dielectricConstant("ϵr")
}
