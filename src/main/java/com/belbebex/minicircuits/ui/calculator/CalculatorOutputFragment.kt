/*
 * Shows one calculator output: it reads a CalculatorOutput from the fragment arguments, fills the
 * label and unit views, lets the user switch units with a segmented button and renders the
 * computed result to three decimals with tap-to-copy. Create it through newInstance so the
 * arguments hold the output. onCreateView must run before key, doubleValue, adjustVisibility or
 * displayResult, since they all read lateinit fields. A unit change calls valueDidChange on the
 * parent fragment.
 */
package com.belbebex.minicircuits.ui.calculator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.creageek.segmentedbutton.SegmentedButton
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculatorOutput
import com.belbebex.minicircuits.models.calculator.CalculatorUnit
import java.math.BigDecimal

class CalculatorOutputFragment : Fragment() {

    private lateinit var calculatorOutput: CalculatorOutput

    //-------------------------------------------//
    // Labels
    private lateinit var labelTextView: TextView
    private lateinit var tapToCopyTextView: TextView

    // Results and Units
    private lateinit var resultTextView: TextView
    private lateinit var unitsTextView: TextView
    private lateinit var resultBackgroundLayout: LinearLayout

    // SegmentedButton
    var unit: CalculatorUnit? = null
    private lateinit var segmentedButton: SegmentedButton

    val key: String
        get() = calculatorOutput.key
    /**
     * Parses the shown text, so an empty result or "Error" gives null.
     */
    val doubleValue: Double?
        get() = resultTextView.text.toString().toDoubleOrNull()

    companion object {
        fun newInstance(calculatorOutput: CalculatorOutput): CalculatorOutputFragment =
            CalculatorOutputFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read back in onCreateView.
                    putSerializable("calculatorOutput", calculatorOutput)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        calculatorOutput = arguments?.getSerializable("calculatorOutput") as CalculatorOutput

        val root = inflater.inflate(R.layout.fragment_calculator_output, container, false)

        // Labels
        labelTextView = root.findViewById(R.id.labelTextView)
        tapToCopyTextView = root.findViewById(R.id.tapToCopyTextView)

        // Results
        resultTextView = root.findViewById(R.id.resultTextView)
        unitsTextView = root.findViewById(R.id.unitsTextView)
        resultBackgroundLayout = root.findViewById(R.id.resultBackgroundLayout)

        // SegmentedButton
        segmentedButton = root.findViewById(R.id.segmentedButton)

        labelTextView.text = calculatorOutput.label

        if (calculatorOutput.units.isNotEmpty()) {
            // The first unit is the default, matching initialCheckedIndex = 0 below. With no
            // units, unit stays null and the units text keeps its layout value.
            unit = calculatorOutput.units[0]
            unitsTextView.text = unit?.displayName
        }

        // One unit or none leaves nothing to choose, so the selector is hidden.
        if (calculatorOutput.units.size <= 1) {
            segmentedButton.visibility = View.GONE
        }

        segmentedButton {
            initialCheckedIndex = 0
            initWithItems {
                calculatorOutput.units.map { unit -> unit.displayName }
            }

            // Pick the unit whose display name matches the checked segment
            onSegmentChecked { segment ->
                unit = CalculatorUnit.values().find { unit -> unit.displayName == segment.text.toString() }
                // The lookup searches every CalculatorUnit by display name, so the first match in
                // enum order wins and an unmatched name gives null. The parent must implement
                // CalculatorInputFragmentInterface, or the cast throws.
                unitsTextView.text = unit?.displayName
                (parentFragment as CalculatorInputFragmentInterface).valueDidChange()
            }
        }

        // Tap to Copy: the shown result goes to the clipboard
        resultBackgroundLayout.setOnClickListener {
            val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever text is shown, including "Error" or an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText(calculatorOutput.label, resultTextView.text))
        }

        return root
    }

    fun adjustVisibility() {
        // Hides or shows the whole inflated root.
        view?.isVisible = calculatorOutput.isVisible()
    }

    fun displayResult(allCalculatorInputVCsHaveDoubleValues: Boolean, oneCalculatorInputVCsIsEmpty: Boolean) {
        val result: Double? = calculatorOutput.calculationResult()

        if (allCalculatorInputVCsHaveDoubleValues && result != null) {
            // Round to three decimal places
            var roundedDouble = Math.rint(result * 1000) / 1000
            // Multiplying by 1000 can overflow a large finite result to infinity.
            if (roundedDouble.isInfinite()) {
                resultTextView.text = "Inf"
            }
            else if (roundedDouble.isNaN()) {
                resultTextView.text = "NaN"
            }
            else {
                // Going through BigDecimal avoids exponent notation: 1.5E10 is shown as
                // 15000000000.
                val scaled = BigDecimal(roundedDouble.toString())
                resultTextView.text = scaled.toPlainString()
            }

            unitsTextView.text = unit?.displayName
            tapToCopyTextView.text = "Tap to Copy"
        } else {
            // On this path the units and tap-to-copy texts are left as they were.
            if (oneCalculatorInputVCsIsEmpty) {
                resultTextView.text = ""
            } else {
                resultTextView.text = "Error"
            }
        }
    }
}
