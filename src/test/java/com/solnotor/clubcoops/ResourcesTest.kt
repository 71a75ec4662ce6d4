/*
 * Reads one of the app's own string resources and inflates an AppCompat library layout under an
 * AppCompat theme, so the two resource sets are checked side by side in one Robolectric run.
 */
package com.solnotor.clubcoops

import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build's resource package, R and the libraries' resources work together under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesAndLibraryThemesLoad() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Club", app.getString(R.string.app_name))
        // The AppCompat theme supplies the attributes that the library layout needs in order to
        // inflate.
        val themed = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val view = android.view.LayoutInflater.from(themed)
            .inflate(androidx.appcompat.R.layout.abc_action_menu_item_layout, null)
        assertEquals(true, view is TextView)
    }
}
