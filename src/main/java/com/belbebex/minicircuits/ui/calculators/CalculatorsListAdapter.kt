/*
 * Turns a list of CalculatorMenuItem into ListView rows, each showing the item's icon and name.
 * getView inflates a row only when no recycled view is offered. It stores a ViewHolder in the
 * row's tag, so reused rows skip the findViewById lookups. Item ids are simply the positions.
 */
package com.belbebex.minicircuits.ui.calculators

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.belbebex.minicircuits.R
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem

/**
 * The fragment indexes this same list when a row is clicked, so its order decides which calculator
 * opens.
 */
class CalculatorsListAdapter(private val context: Context, private val dataSource: ArrayList<CalculatorMenuItem>) : BaseAdapter() {

    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        val view: View?
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_calculator, parent, false)

            holder = ViewHolder()

            holder.thumbnailImageView = view!!.findViewById(R.id.calculator_icon) as ImageView
            holder.titleTextView = view.findViewById(R.id.calculator_name) as TextView

            view.tag = holder
        }
        else {
            view = convertView

            // Recycled rows come from the branch above, which set the tag to a ViewHolder.
            holder = convertView.tag as ViewHolder
        }

        val titleTextView = holder.titleTextView
        val imageView = holder.thumbnailImageView

        val menuItem = getItem(position) as CalculatorMenuItem

        // Both views are set on every call because a recycled row still shows the item it last
        // displayed.
        titleTextView.text = menuItem.name
        imageView.setImageResource(menuItem.iconImageDrawable)

        return view
    }

    private class ViewHolder {
        lateinit var thumbnailImageView: ImageView
        lateinit var titleTextView: TextView
    }
}
