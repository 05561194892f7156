/*
 * Drives a single calculator screen. It reads the menu item and the Calculator from navigation
 * arguments, inflates the layout, and wires a back button and a formula panel that toggles open
 * and closed. It then records the item in recents and passes itself to calculator.setupFragments.
 * Change callbacks from the input and selector interfaces are forwarded to
 * calculator.valueDidChange, and onStart forwards one call so results are computed whenever the
 * screen becomes visible.
 */
package com.belbebex.minicircuits.ui.calculator

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.managers.RecentsManager
import com.belbebex.minicircuits.models.calculator.Calculator
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem

class CalculatorFragment : Fragment(), CalculatorInputFragmentInterface, CalculatorSelectorFragmentInterface {
    private lateinit var calculatorMenuItem: CalculatorMenuItem
    private lateinit var calculator: Calculator
    private lateinit var viewModel: CalculatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The navArgs delegate reads the fragment arguments lazily on first access. Both lateinit
        // fields must be set here, before onStart or valueDidChange touch calculator, or those
        // calls will throw.
        val safeArgs: CalculatorFragmentArgs by navArgs()
        calculatorMenuItem = safeArgs.calculatorMenuItem
        calculator = safeArgs.calculator

        val root = inflater.inflate(R.layout.fragment_calculator, container, false)

        root.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            activity?.onBackPressed()
        }

        val header = root.findViewById<LinearLayout>(R.id.header)
        val formulaSpacerView = root.findViewById<View>(R.id.formula_spacer_view)

        val title = root.findViewById<TextView>(R.id.title)
        title.text = calculatorMenuItem.name

        val formulaView = root.findViewById<FrameLayout>(R.id.formula_view)
        // The panel starts hidden every time the view is created.
        formulaView.visibility = View.GONE

        val formulaImageView = root.findViewById<ImageView>(R.id.formula_image_view)
        formulaImageView.setImageResource(calculator.formulaDrawable)
        val formulaButton = root.findViewById<ImageButton>(R.id.formula_button)
        val formulaTextView = root.findViewById<TextView>(R.id.formula_text_view)

        formulaTextView.text = Html.fromHtml(calculator.formulaNotesHTML)

        formulaButton.setOnClickListener {
            formulaView.visibility = if (formulaView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Sizing the spacer to the header's measured height pushes the panel content below the
            // header. The spacer is resized on every click of this button but not by the close
            // button.
            formulaSpacerView.layoutParams.height = header.measuredHeight
        }
        root.findViewById<Button>(R.id.close_formula_button).setOnClickListener {
            formulaView.visibility = if (formulaView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // When hasFormula is false, the open button is hidden, so the panel cannot be shown.
        formulaButton.visibility = if (calculator.hasFormula) View.VISIBLE else View.GONE
        viewModel = ViewModelProviders.of(this).get(CalculatorViewModel::class.java)

        // This runs on every view creation, including a return from the back stack, not only on
        // the first visit.
        RecentsManager.addToRecents(calculatorMenuItem, context!!)
        // Requires calculator to be assigned, which happens above, and receives this fragment as
        // the host for its child fragments.
        calculator.setupFragments(this)

        return root
    }

    override fun onStart() {
        super.onStart()
        // Recalculates once per start, after setup, so the shown results match the current inputs.
        valueDidChange()
    }

    override fun valueDidChange() {
        calculator.valueDidChange()
    }

    override fun didBecomeFirstResponder() {

    }
}
