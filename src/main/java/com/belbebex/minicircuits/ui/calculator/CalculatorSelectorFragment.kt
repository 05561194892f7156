/*
 * Shows one labelled choice input, built from a CalculatorSelector passed in the fragment
 * arguments, as either a dropdown spinner or a segmented button row depending on the selector
 * type. Create it with newInstance, because onCreateView reads the selector back from the
 * arguments. When the user picks an option, selectedOption is updated and the parent fragment is
 * notified through valueDidChange. The parent fragment must therefore implement
 * CalculatorInputFragmentInterface. The first option is preset before any selection event arrives.
 */
package com.belbebex.minicircuits.ui.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.creageek.segmentedbutton.SegmentedButton
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculatorSelector

class CalculatorSelectorFragment : Fragment() {

    private lateinit var calculatorSelector: CalculatorSelector
    /**
     * This reads through the lateinit selector, so accessing it before onCreateView throws.
     */
    val key: String get() = calculatorSelector.key
    private lateinit var labelTextView: TextView
    private lateinit var spinner: Spinner
    private lateinit var spinnerLayout: FrameLayout
    private lateinit var segmentedButton: SegmentedButton
    var selectedOption: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The cast fails if the arguments are missing or hold another type.
        calculatorSelector = arguments?.getSerializable("calculatorSelector") as CalculatorSelector

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_calculator_selector,
                container, false)
        labelTextView = view.findViewById(R.id.labelTextView)
        spinner = view.findViewById(R.id.spinner)
        spinnerLayout = view.findViewById(R.id.spinnerLayout)
        segmentedButton = view.findViewById(R.id.segmentedButton)

        labelTextView.text = calculatorSelector.label

        // Types other than picker and segmented leave both widgets at whatever visibility the
        // layout gives them.
        when (calculatorSelector.type) {
            CalculatorSelector.Type.picker -> {
                spinnerLayout.visibility = View.VISIBLE
                segmentedButton.visibility = View.GONE

            }
            CalculatorSelector.Type.segmented -> {
                spinnerLayout.visibility = View.GONE
                segmentedButton.visibility = View.VISIBLE
            }
            else -> {
            }
        }

        // Both widgets get the same options whatever the type. Only visibility differs between
        // them.
        segmentedButton {
            setInitialCheckedIndex(0)
            initWithItems {
                calculatorSelector.options.map { it }
            }
            onSegmentChecked { segment ->
                selectedOption = segment.text.toString()
                with(parentFragment as CalculatorInputFragmentInterface) {
                    valueDidChange()
                }
            }
        }

        val adapter = ArrayAdapter(context!!,
                R.layout.spinner_item_selector, calculatorSelector.options)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // The position indexes the same options list the adapter was built from, so it
                // maps straight to the chosen string.
                selectedOption = calculatorSelector.options[position]
                with(parentFragment as CalculatorInputFragmentInterface) {
                    valueDidChange()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // Sets the first option, or null when options is empty, so the parent can read a value
        // before any selection.
        selectedOption = calculatorSelector.options.getOrNull(0)

        return view
    }

    companion object {
        /**
         * Stores the selector under the same argument key that onCreateView reads.
         */
        fun newInstance(calculatorSelector: CalculatorSelector): CalculatorSelectorFragment {
            val fragment = CalculatorSelectorFragment()
            val args = Bundle()
            args.putSerializable("calculatorSelector", calculatorSelector)
            fragment.arguments = args
            return fragment
        }
    }

}
