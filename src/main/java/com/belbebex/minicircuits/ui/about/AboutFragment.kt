/*
 * Shows the About screen: it sets the host activity's action bar title and inflates a layout whose
 * button opens a web page in an external viewer.
 */
package com.belbebex.minicircuits.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.belbebex.minicircuits.R

class AboutFragment : Fragment() {

    private lateinit var aboutViewModel: AboutViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        aboutViewModel =
                ViewModelProviders.of(this).get(AboutViewModel::class.java)

        // The cast throws if the fragment is not attached to an AppCompatActivity, and the safe
        // call leaves the title unset when there is no action bar.
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.title = "About"

        val root = inflater.inflate(R.layout.fragment_about, container, false)
        root.findViewById<Button>(R.id.url_button)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.rf-vendor.example/")
            startActivity(intent)
        }
        return root
    }
}
