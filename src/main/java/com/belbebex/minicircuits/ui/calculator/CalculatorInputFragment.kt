/*
 * Shows one calculator input: a label, a number field, a validity mark and, when the input has
 * more than one unit, a segmented unit picker. newInstance places the CalculatorInput in the
 * arguments Bundle, and onCreateView reads it back, binds the views and installs the listeners.
 * Each text edit or unit change reruns checkValidity and then calls valueDidChange on the parent
 * fragment. The parent reads key, doubleValue, unit, isEmpty and isRequired to collect values, and
 * calls adjustVisibility to show or hide this input.
 */
package com.belbebex.minicircuits.ui.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.creageek.segmentedbutton.SegmentedButton
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculatorInput
import com.belbebex.minicircuits.models.calculator.CalculatorUnit

class CalculatorInputFragment : Fragment() {
    lateinit var calculatorInput: CalculatorInput
    private lateinit var labelTextView: TextView
    private lateinit var editText: EditText
    private lateinit var checkmarkImageView: ImageView

    private lateinit var unitsTextView: TextView
    private lateinit var segmentedButton: SegmentedButton

    /**
     * Null when the input lists no units; otherwise it starts as the first unit and follows the
     * picker.
     */
    var unit: CalculatorUnit? = null
    /**
     * This reads editText, so isEmpty and doubleValue can only be used after onCreateView has run.
     */
    val isEmpty: Boolean get() = editText.text.isNullOrEmpty()

    val key: String get() = calculatorInput.key

    /**
     * Null for empty, "-" or any other non-numeric text; for example, "3.5" gives 3.5 and "1e3"
     * gives 1000.0.
     */
    val doubleValue: Double? get() = editText.text.toString().toDoubleOrNull()

    val isRequired: Boolean get() = calculatorInput.isRequired

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast to a non-null type throws if the arguments or the key are missing, so the
        // fragment must be built through newInstance.
        calculatorInput = arguments?.getSerializable("calculatorInput") as CalculatorInput
        val view = inflater.inflate(R.layout.fragment_calculator_input, container, false)
        labelTextView = view.findViewById(R.id.labelTextView)
        editText = view.findViewById(R.id.editText)
        checkmarkImageView = view.findViewById(R.id.checkmarkImageView)
        unitsTextView = view.findViewById(R.id.unitsTextView)
        segmentedButton = view.findViewById(R.id.segmentedButton)
        labelTextView.text = calculatorInput.label
        if (calculatorInput.units.size > 0) {
            unit = calculatorInput.units[0]
            unitsTextView.text = unit?.displayName
        }
        // With zero or one unit there is nothing to choose, so the picker is hidden; with zero
        // units, unitsTextView keeps whatever text the layout gave it.
        if (calculatorInput.units.size <= 1) {
            segmentedButton.visibility = View.GONE
        }

        segmentedButton.invoke {
            setInitialCheckedIndex(0)
            initWithItems { calculatorInput.units.map { it.displayName } }
            onSegmentChecked { segment ->
                // Match the checked segment back to its unit by display name
                unit = CalculatorUnit.values().find {
                    // The search covers every CalculatorUnit value, not just this input's units,
                    // so the first declared unit with a matching name wins, and no match gives
                    // null.
                    it.displayName == segment.text.toString()
                }
                unitsTextView.text = unit?.displayName
                // The parent cast throws unless the parent fragment exists and implements
                // CalculatorInputFragmentInterface.
                checkValidity()
                (parentFragment as CalculatorInputFragmentInterface).valueDidChange()
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                checkValidity()
                (parentFragment as CalculatorInputFragmentInterface).valueDidChange()
            }
        })

        return view
    }

    fun checkValidity() {
        // A lone "-" is rejected as a partly typed negative number; any other non-numeric text
        // reaches isValid as null.
        if (editText.text.toString().isNotEmpty() && editText.text.toString() != "-" && calculatorInput.isValid(
                editText.text.toString().toDoubleOrNull()
            )
        ) {
            checkmarkImageView.setImageResource(R.drawable.ic_check)
        } else {
            checkmarkImageView.setImageResource(R.drawable.ic_x)
        }
    }

    fun adjustVisibility() {
        // view is null before onCreateView and after the view is destroyed, and then this call
        // does nothing.
        view?.isVisible = calculatorInput.isVisible()
    }

    companion object {
        fun newInstance(calculatorInput: CalculatorInput) = CalculatorInputFragment().apply {
            arguments = Bundle().apply {
                putSerializable("calculatorInput", calculatorInput)
            }
        }
    }
}
