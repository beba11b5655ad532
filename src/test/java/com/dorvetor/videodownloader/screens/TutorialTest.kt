/*
 * Runs the tutorial pager under Robolectric and checks when the key_first_tutorial preference gets
 * set. Finishing a first-use tutorial from its last page sets it. The same path from settings does
 * not, and neither does closing early. The Twitter variant has three pages against four, and the
 * back arrow appears once the pager leaves the first page.
 */
package com.dorvetor.videodownloader.screens

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    // The third argument (EXTRA_IS_HOWTODOWNLOAD) is true where the browser opens the tutorial on
    // first use, false from the settings' how-to rows.
    private fun open(isTwitter: Boolean, firstUse: Boolean): TutorialActivity {
        val intent = TutorialActivity.newIntent(RuntimeEnvironment.getApplication(), isTwitter, firstUse)
        return Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the flag straight from PreferenceStore with false as default, so an unset key reads as
     * not seen.
     */
    private fun firstTutorialSeen() = PreferenceStore.getInstance().get(false, Boolean::class.java, "key_first_tutorial")

    @Test
    fun pagingThroughTheTutorialMarksItSeen() {
        val activity = open(isTwitter = false, firstUse = true)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val next = activity.findViewById<TextView>(R.id.ivNext)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivBack).visibility)

        // Three taps move from page 0 to the last page, 3; there the next button reads OK and
        // nothing has been finished yet.
        repeat(3) { next.performClick() }
        assertEquals(3, pager.currentItem)
        assertEquals("OK", next.text.toString())
        assertFalse(firstTutorialSeen())

        // The fourth tap, on OK, finishes the screen and only now writes the flag.
        next.performClick()
        assertTrue(activity.isFinishing)
        assertTrue(firstTutorialSeen())
    }

    @Test
    fun twitterTutorialHasThreePagesAndBackGoesToThePreviousOne() {
        val activity = open(isTwitter = true, firstUse = false)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        assertEquals(3, pager.adapter!!.itemCount)
        activity.findViewById<View>(R.id.ivNext).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivBack).visibility)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun tutorialFromSettingsOrClosedEarlyIsNotMarkedSeen() {
        val fromSettings = open(isTwitter = false, firstUse = false)
        // Four taps walk to the last page and press OK, finishing the screen just as in the
        // first-use test.
        repeat(4) { fromSettings.findViewById<View>(R.id.ivNext).performClick() }
        assertTrue(fromSettings.isFinishing)

        val closed = open(isTwitter = false, firstUse = true)
        closed.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(closed.isFinishing)
        // This check covers both screens, since the preference store is shared within the test and
        // neither path wrote the flag.
        assertFalse(firstTutorialSeen())
    }
}
