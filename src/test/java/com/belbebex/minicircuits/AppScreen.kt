package com.belbebex.minicircuits

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.belbebex.minicircuits.models.menu_items.CalculatorMenuItem
import com.belbebex.minicircuits.models.menu_items.MainMenuItem
import com.creageek.segmentedbutton.SegmentedButton
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: starts MainActivity and uses it as a person would, tapping list rows, segments and
 * buttons, typing into inputs and reading what the screen shows.
 */
open class AppScreen {
    lateinit var activity: MainActivity

    fun start(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Taps the row of the shown list whose group or calculator has this name. */
    fun tapRow(name: String) {
        val list = view<ListView>(R.id.calculatorsListView)
        val index = (0 until list.adapter.count).first {
            when (val item = list.adapter.getItem(it)) {
                is MainMenuItem -> item.name == name
                else -> (item as CalculatorMenuItem).name == name
            }
        }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        idle()
    }

    fun open(group: String, calculator: String) {
        start()
        tapRow(group)
        tapRow(calculator)
    }

    /** The shown rows of the calculator screen with this label, in screen order. */
    fun row(label: String, index: Int = 0): View {
        val layout = view<ViewGroup>(R.id.calculator_layout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }
            .filter { it.isShown && it.findViewById<TextView>(R.id.labelTextView).text == label }[index]
    }

    fun type(label: String, value: String) {
        row(label).findViewById<EditText>(R.id.editText).setText(value)
        idle()
    }

    fun result(label: String, index: Int = 0): String =
        row(label, index).findViewById<TextView>(R.id.resultTextView).text.toString()

    fun units(label: String, index: Int = 0): String =
        row(label, index).findViewById<TextView>(R.id.unitsTextView).text.toString()

    /** The drawable id of the check or x mark beside the input with this label. */
    fun mark(label: String): Int =
        shadowOf(row(label).findViewById<ImageView>(R.id.checkmarkImageView).drawable).createdFromResId

    /** Taps the segment showing this text in the row's segmented button. */
    fun pick(label: String, segment: String) {
        val segments = row(label).findViewById<SegmentedButton>(R.id.segmentedButton)
        (0 until segments.childCount).map { segments.getChildAt(it) as TextView }
            .first { it.text == segment }.performClick()
        idle()
    }

    fun shownLabels(): List<String> {
        val layout = view<ViewGroup>(R.id.calculator_layout)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.isShown }
            .map { it.findViewById<TextView>(R.id.labelTextView).text.toString() }
    }
}
