/*
 * Inflates two shared row widgets outside any activity and checks what they show. The coach row's
 * badge turns an integer into its text. RowInfoView hides its image for resource id 0, shows it
 * again for a real drawable, and leaves its title as it was.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.view.LayoutInflater
import android.view.View
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedWidgetsTest {

    /**
     * The application context is enough here, because both widgets are built without an activity
     * or a parent view.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun coachRowBadgeShowsUnreadCount() {
        // The coach row layout of CoachItem holds the badge and the round coach picture.
        val row = LayoutInflater.from(context).inflate(R.layout.item_coach, null)
        val badge = row.findViewById<CircleValueView>(R.id.coach_unread_message_count)!!
        badge.value = 7
        assertEquals("7", badge.text.toString())
    }

    @Test
    fun infoRowHidesIconWithoutImage() {
        val row = RowInfoView(context)
        row.binding.title.text = "Opening hours"
        // Resource id 0 is the case that hides the icon; setting a real drawable right after shows
        // that the hiding is undone rather than kept.
        row.setImage(0)
        assertEquals(View.GONE, row.binding.image.visibility)
        row.setImage(R.drawable.ic_profile)
        assertEquals(View.VISIBLE, row.binding.image.visibility)
        assertEquals("Opening hours", row.binding.title.text.toString())
    }
}
