/*
 * Feeds MainMenuItem rows to a ListView, each row showing the item's name and icon. Row views are
 * inflated once and then recycled. A ViewHolder that caches the two child views is kept in each
 * view's tag, so a recycled row skips findViewById and only gets new text and a new image.
 */
package com.belbebex.minicircuits.ui.all_calculators

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.menu_items.MainMenuItem

import java.util.ArrayList

class AllCalculatorsListAdapter(private val context: Context, private val dataSource: ArrayList<MainMenuItem>) : BaseAdapter() {
    private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Get object at position
     */
    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * Get the row ID
     */
    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position.toLong()
    }

    /**
     * Get the size of the array
     */
    override fun getCount(): Int {
        return dataSource.size
    }

    /**
     * Get the view for the list
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        // A null convertView means no recycled row is available. Otherwise its tag must be a
        // ViewHolder set below, since this adapter inflates every row it returns.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_calculator, parent, false)

            // Get icon and title elements
            holder = ViewHolder()
            holder.thumbnailImageView = view.findViewById(R.id.calculator_icon) as ImageView
            holder.titleTextView = view.findViewById(R.id.calculator_name) as TextView

            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val titleTextView = holder.titleTextView
        val thumbnailImageView = holder.thumbnailImageView

        // getItem returns Any, so the cast restores the MainMenuItem.
        val mainMenuItem = getItem(position) as MainMenuItem

        titleTextView.text = mainMenuItem.name
        thumbnailImageView.setImageResource(mainMenuItem.iconImageDrawable)

        return view
    }

    /**
     * Holds the UI elements of a row
     */
    private class ViewHolder {
        lateinit var titleTextView: TextView
        lateinit var thumbnailImageView: ImageView
    }
}
