/*
 * Shows the recently used calculators as a list and opens whichever one is tapped. onCreateView
 * gets the view model, sets the action bar title, inflates the layout and calls redrawList. The
 * clear button empties the stored recents through RecentsManager, then calls redrawList again so
 * the list shows the now empty store. redrawList reads the items fresh from RecentsManager on each
 * call, and both the adapter and the click listener use that same snapshot.
 */
package com.belbebex.minicircuits.ui.recent_calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.managers.RecentsManager
import com.belbebex.minicircuits.models.calculator.CalculatorFactory
import com.belbebex.minicircuits.ui.calculators.CalculatorsFragmentDirections
import com.belbebex.minicircuits.ui.calculators.CalculatorsListAdapter

class RecentCalculatorsFragment : Fragment() {

    private lateinit var recentCalculatorsViewModel: RecentCalculatorsViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        recentCalculatorsViewModel =
                ViewModelProviders.of(this).get(RecentCalculatorsViewModel::class.java)

        // The cast throws a ClassCastException if the host activity is not an AppCompatActivity.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setTitle("Recent")

        val root = inflater.inflate(R.layout.fragment_recent, container, false)

        redrawList(root)

        root.findViewById<Button>(R.id.clear_button).setOnClickListener{
            RecentsManager.clearRecentCalculatorMenuItems(context!!)
            redrawList(root)
        }

        return root
    }

    fun redrawList(root: View) {
        val recentCalculatorMenuItems = RecentsManager.recentCalculatorMenuItems(context!!)

        // populate the list view
        val listView = root.findViewById<ListView>(R.id.calculatorsListView) // current view is a list view
        // A new adapter replaces the old one on every redraw, so no stale items survive a clear.
        listView.adapter =
                CalculatorsListAdapter(
                        context!!,
                        recentCalculatorMenuItems
                )

        // add on click listener
        listView.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->
            val item = recentCalculatorMenuItems[i]
            // The tapped index selects from the same snapshot the adapter shows; the action
            // carries both the menu item and a calculator built from it.
            val directions = CalculatorsFragmentDirections.viewCalculator(item, CalculatorFactory.calculatorFromCalculatorMenuItem(item))
            findNavController().navigate(directions)
        })
    }
}
