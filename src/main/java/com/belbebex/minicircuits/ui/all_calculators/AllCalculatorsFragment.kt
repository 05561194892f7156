/*
 * Lists the calculator categories and navigates to the one the user picks. The ViewModel's
 * mainMenuItems list backs both the adapter and the click handler, so a row position indexes the
 * same list in both places. A click wraps that item in a NavDirections and hands it to the
 * navigation controller.
 */
package com.belbebex.minicircuits.ui.all_calculators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.menu_items.MainMenuItem

class AllCalculatorsFragment : Fragment() {

    private lateinit var allCalculatorsViewModel: AllCalculatorsViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders scopes the ViewModel to this fragment, so the same instance and list
        // are returned across configuration changes.
        allCalculatorsViewModel = ViewModelProviders.of(this).get(AllCalculatorsViewModel::class.java)

        val activity = activity as AppCompatActivity
        activity.supportActionBar?.title = "All Calculators"

        val root = inflater.inflate(R.layout.fragment_all_calculators, container, false)

        val calculatorsListView = root.findViewById(R.id.calculatorsListView) as ListView
        val mainMenuItems: ArrayList<MainMenuItem> = allCalculatorsViewModel.mainMenuItems
        calculatorsListView.adapter = AllCalculatorsListAdapter(context!!, mainMenuItems)
        // The position comes straight from the ListView: tapping the third row gives 2, which
        // selects mainMenuItems[2].
        calculatorsListView.setOnItemClickListener { _, _, position, _ ->
            val mainMenuItem: MainMenuItem = allCalculatorsViewModel.mainMenuItems[position]
            val action: NavDirections =
                AllCalculatorsFragmentDirections.viewCalculators(mainMenuItem)
            findNavController().navigate(action)
        }
        return root
    }
}
