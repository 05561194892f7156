/*
 * Drives MainActivity through the inherited AppScreen helpers and checks how its screens join up:
 * the three bottom-bar tabs, the six groups and their calculators, back and up, the formula panel,
 * copying, recents and the About link. Every test begins with start() or open(), which build a new
 * activity. Every action waits on idle(), so the assertions see the screen after the main looper
 * has run.
 */
package com.belbebex.minicircuits

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.belbebex.minicircuits.managers.RecentsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's screens as MainActivity joins them: start, groups, calculators, back, tabs, formula,
 * copy, recents and About.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest : AppScreen() {

    /**
     * Both views are looked up again on each use. After a tab switch or a move between lists, they
     * therefore read the view now on screen, not one kept from an earlier screen.
     */
    private val bottomBar get() = view<BottomNavigationView>(R.id.nav_view)
    private val list get() = view<ListView>(R.id.calculatorsListView)

    /**
     * Builds each row through getView and reads its name label. This gives the names in list order
     * as the rows display them; an empty list gives an empty result.
     */
    private fun listedNames() = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.calculator_name).text.toString()
    }

    /**
     * Setting selectedItemId selects that menu item as a tap on the bar would. idle() lets the
     * screen change finish before the caller looks.
     */
    private fun selectTab(id: Int) {
        bottomBar.selectedItemId = id
        idle()
    }

    @Test
    fun startShowsBottomBarWithAllCalculatorsAndHidesActionBar() {
        start()
        val menu = bottomBar.menu
        assertEquals(listOf("All Calculators", "Recent", "About"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_all_calculators, bottomBar.selectedItemId)
        assertFalse(activity.supportActionBar!!.isShowing)
        assertEquals(listOf("Conversion", "Circuit Analysis", "Attenuator", "Transmission Lines", "Cascaded Analysis",
            "Waveguide Capacity"), listedNames())
        // Row 0 is Conversion, so its icon must come from ic_conversion.
        val icon = list.adapter.getView(0, null, list).findViewById<ImageView>(R.id.calculator_icon)
        assertEquals(R.drawable.ic_conversion, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun groupOpensItsCalculatorsAndBackReturns() {
        start()
        // These are the expected row counts per group, 31 calculators in all. After each back tap,
        // the six group rows must be listed again before the next group is tried.
        val sizes = listOf("Conversion" to 12, "Circuit Analysis" to 5, "Attenuator" to 4, "Transmission Lines" to 5,
            "Cascaded Analysis" to 3, "Waveguide Capacity" to 2)
        for ((group, size) in sizes) {
            tapRow(group)
            assertEquals(group, text(R.id.title))
            assertEquals(size, list.adapter.count)
            tap(R.id.back_button)
            assertEquals(6, list.adapter.count)
        }
    }

    @Test
    fun calculatorOpensFromItsGroupAndBackAndUpReturn() {
        open("Circuit Analysis", "Ohm's Law")
        assertEquals("Ohm's Law", text(R.id.title))
        assertEquals(listOf("Voltage (V)", "Current (I)", "Resistance (R)", "Power (P)"), shownLabels())
        tap(R.id.back_button)
        assertEquals("Circuit Analysis", text(R.id.title))
        tapRow("Ohm's Law")
        // Up must report that it handled the event. Like the back button, it must land on the
        // group list the calculator came from.
        assertTrue(activity.onSupportNavigateUp())
        idle()
        assertEquals("Circuit Analysis", text(R.id.title))
    }

    @Test
    fun bottomBarSwitchesBetweenTabs() {
        start()
        selectTab(R.id.navigation_recent_calculators)
        // Each tab is recognised by a view only it contains: clear_button on Recent and url_button
        // on About.
        assertNotNull(activity.findViewById<View>(R.id.clear_button))
        selectTab(R.id.navigation_about)
        assertNotNull(activity.findViewById<View>(R.id.url_button))
        selectTab(R.id.navigation_all_calculators)
        assertEquals(6, list.adapter.count)
    }

    @Test
    fun formulaButtonShowsAndHidesTheFormulaPanel() {
        open("Conversion", "Frequency to Wavelength")
        val panel = view<View>(R.id.formula_view)
        assertEquals(View.GONE, panel.visibility)
        tap(R.id.formula_button)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(R.drawable.freq_to_wavelength_equation,
            shadowOf(view<ImageView>(R.id.formula_image_view).drawable).createdFromResId)
        assertEquals("F = Frequency of Signal\nER = Relative Permittivity", text(R.id.formula_text_view).trim())
        tap(R.id.close_formula_button)
        assertEquals(View.GONE, panel.visibility)
        // Two taps in a row open the panel and shut it again, so the button toggles it rather than
        // only opening it.
        tap(R.id.formula_button)
        tap(R.id.formula_button)
        assertEquals(View.GONE, panel.visibility)

        // System back leaves the calculator for the Conversion list. There, Area is a calculator
        // with no formula, and its formula button is hidden.
        activity.onBackPressed()
        idle()
        tapRow("Area")
        assertEquals(View.GONE, view<View>(R.id.formula_button).visibility)
    }

    @Test
    fun tappingAResultCopiesIt() {
        open("Circuit Analysis", "Voltage Divider")
        type("Source Voltage (Vs)", "12")
        type("1st Resistor Resistance (R1)", "1000")
        type("2nd Resistor Resistance (R2)", "3000")
        val output = row("Output Voltage (Vout)")
        assertEquals("Tap to Copy", output.findViewById<TextView>(R.id.tapToCopyTextView).text)
        output.findViewById<View>(R.id.resultBackgroundLayout).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 12 × 3000 / (1000 + 3000) = 9.0, and the clip holds the result text as shown.
        assertEquals("9.0", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun recentTabListsOpenedCalculatorsAndClears() {
        open("Conversion", "Area")
        activity.onBackPressed()
        idle()
        tapRow("Torque")
        selectTab(R.id.navigation_recent_calculators)
        assertEquals(listOf("Torque", "Area"), listedNames())
        tapRow("Area")
        assertEquals("Area", text(R.id.title))
        assertEquals(listOf("Area", "Converted Value"), shownLabels())

        // Opening Area from the Recent tab counts as another use, so Area moves ahead of Torque.
        selectTab(R.id.navigation_recent_calculators)
        assertEquals(listOf("Area", "Torque"), listedNames())
        tap(R.id.clear_button)
        assertEquals(0, list.adapter.count)
        // Clearing empties both the shown list and the list RecentsManager returns.
        assertTrue(RecentsManager.recentCalculatorMenuItems(activity).isEmpty())
    }

    @Test
    fun recentsKeepEachCalculatorOnceNewestFirst() {
        // The recents outlive each activity that open() builds. Trace: Area; Torque, Area; Weight,
        // Torque, Area; Area, Weight, Torque; Distance, Area, Weight, Torque; Torque, Distance,
        // Area, Weight. A repeat moves to the front rather than being added twice.
        for (calculator in listOf("Area", "Torque", "Weight", "Area", "Distance", "Torque")) {
            open("Conversion", calculator)
        }
        assertEquals(listOf("Torque", "Distance", "Area", "Weight"),
            RecentsManager.recentCalculatorMenuItems(activity).map { it.name })
    }

    @Test
    fun aboutButtonOpensTheVendorPage() {
        start()
        selectTab(R.id.navigation_about)
        tap(R.id.url_button)
        // Robolectric records the started intent instead of leaving the app, so its action and
        // data can be checked.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://www.rf-vendor.example/"), intent.data)
    }
}
