/*
 * Declares an empty class with no members or behaviour.
 */
package com.belbebex.minicircuits.models.calculator

class CalculationService
