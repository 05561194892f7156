/*
 * Shows the calculators of one main menu item as a list and opens the one the user taps.
 * onCreateView reads the MainMenuItem from the navigation arguments and fills a ListView through
 * CalculatorsListAdapter. On a tap it builds a Calculator with CalculatorFactory and navigates
 * with CalculatorsFragmentDirections.viewCalculator. The back button defers to the activity's back
 * handling, and the title shows the item's name.
 */
package com.belbebex.minicircuits.ui.calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.calculator.CalculatorFactory
import com.belbebex.minicircuits.models.menu_items.MainMenuItem

class CalculatorsFragment : Fragment() {

    private lateinit var calculatorsViewModel: CalculatorsViewModel
    /**
     * Set in onCreateView before any listener can run. The adapter and the click listener both
     * read its calculatorMenuItems list.
     */
    private lateinit var mainMenuItem: MainMenuItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // navArgs builds the arguments through CalculatorsFragmentArgs.fromBundle, which throws if
        // mainMenuItem is missing or null.
        val args: CalculatorsFragmentArgs by navArgs()
        mainMenuItem = args.mainMenuItem

        val root = inflater.inflate(R.layout.fragment_calculators, container, false)

        calculatorsViewModel = ViewModelProviders.of(this).get(CalculatorsViewModel::class.java)

        val calculatorsListView = root.findViewById<ListView>(R.id.calculatorsListView)

        calculatorsListView.adapter = CalculatorsListAdapter(context!!, mainMenuItem.calculatorMenuItems)

        calculatorsListView.onItemClickListener = object : AdapterView.OnItemClickListener {

            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, index: Int, l: Long) {

                // The row position matches the list index because the adapter was given this same
                // list. For example, tapping the third row picks calculatorMenuItems[2].
                val calculatorItem = mainMenuItem.calculatorMenuItems[index]

                val calculator = CalculatorFactory.calculatorFromCalculatorMenuItem(calculatorItem)

                val action = CalculatorsFragmentDirections.viewCalculator(calculatorItem, calculator)
                findNavController().navigate(action)
            }
        }

        root.findViewById<ImageButton>(R.id.back_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })

        val titleTextView = root.findViewById<TextView>(R.id.title)
        titleTextView.text = mainMenuItem.name

        return root
    }
}
