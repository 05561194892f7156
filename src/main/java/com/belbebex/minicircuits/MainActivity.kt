/*
 * Hosts the app's main screen: it inflates the layout, hides the action bar, styles the bottom
 * navigation bar and binds both the bar and the action bar to the nav host fragment's navigation
 * controller. Up navigation is handed to that same controller.
 */
package com.belbebex.minicircuits

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //Hiding the ActionBar
        supportActionBar?.hide()

        //Setup the bottomNavigationView
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        navView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        navView.itemIconTintList = ContextCompat.getColorStateList(
            navView.context, R.drawable.bottombar_icon)
        navView.itemTextColor =  ContextCompat.getColorStateList(
            navView.context, R.color.white)

        // Must run after setContentView, because the nav host fragment is looked up in the
        // inflated layout.
        val navController = findNavController(R.id.nav_host_fragment)

        // Top-level destinations of the bottom navigation
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_all_calculators,
                R.id.navigation_recent_calculators,
                R.id.navigation_about
            )
        )
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // The action bar is hidden but still bound, so it keeps tracking destinations; the three
        // ids above are treated as top level and get no up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
    }

    /**
     * The Boolean from navigateUp tells the framework whether the up event was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp()
    }

}
