package com.creageek.segmentedbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for the SegmentedButton library, which no registry reachable here serves: a row of
 * segments, one checked at a time, with only the members the app calls. Setting the items checks
 * the initial segment without calling the listener; a tap checks its segment and calls it.
 */
class SegmentedButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var segmentChecked: ((TextView) -> Unit)? = null

    var initialCheckedIndex = 0
        @JvmName("assignInitialCheckedIndex") set

    fun setInitialCheckedIndex(index: Int) {
        initialCheckedIndex = index
    }

    operator fun invoke(init: SegmentedButton.() -> Unit) = init()

    fun initWithItems(items: () -> List<String>) {
        removeAllViews()
        for (item in items()) {
            val segment = TextView(context)
            segment.text = item
            segment.gravity = Gravity.CENTER
            segment.setPadding(8, 16, 8, 16)
            segment.setOnClickListener {
                check(segment)
                segmentChecked?.invoke(segment)
            }
            addView(segment, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        (getChildAt(initialCheckedIndex) as TextView?)?.let { check(it) }
    }

    fun onSegmentChecked(listener: (TextView) -> Unit) {
        segmentChecked = listener
    }

    private fun check(segment: TextView) {
        for (index in 0 until childCount) {
            val child = getChildAt(index) as TextView
            child.isSelected = child == segment
            child.setBackgroundColor(if (child.isSelected) Color.rgb(21, 101, 192) else Color.rgb(224, 224, 224))
            child.setTextColor(if (child.isSelected) Color.WHITE else Color.BLACK)
        }
    }
}
