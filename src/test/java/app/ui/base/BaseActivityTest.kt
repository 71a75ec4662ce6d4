/*
 * Screen is a minimal BaseActivity whose toolbar sits in a frame with id 1, the container the
 * fragment transaction uses. One test checks the theme colours on the status bar and toolbar and
 * the up arrow. It then checks that back first pops the one stacked fragment and only a second
 * back finishes. The other test checks that applyThemeType sets a TextView's text colour from the
 * theme for each type.
 */
package app.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.theme.view.applyThemeType
import com.solnotor.sdk.theme.SolnotorTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's base screen: theme colours on the status bar and toolbar, back through the fragment stack. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class Screen : BaseActivity() {
        lateinit var toolbar: Toolbar
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            toolbar = Toolbar(this)
            setContentView(FrameLayout(this).apply { id = 1; addView(toolbar) })
            // The toolbar is already in the layout when setupToolbar gets it.
            setupToolbar(toolbar)
        }
    }

    @Test
    fun theThemeColoursTheBarsAndBackPopsFragmentsBeforeFinishing() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val theme = SolnotorTheme.getInstance(screen)

        assertEquals(theme.primaryColor, screen.window.statusBarColor)
        // The cast expects a ColorDrawable background; any other kind throws ClassCastException.
        assertEquals(theme.secondaryColor, (screen.toolbar.background as ColorDrawable).color)
        assertTrue(screen.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)

        screen.supportFragmentManager.beginTransaction().add(1, Fragment()).addToBackStack(null).commit()
        // Fragment commits run later, so pending transactions are run before back is pressed and
        // again before the count is read.
        screen.supportFragmentManager.executePendingTransactions()
        screen.onBackPressed()
        screen.supportFragmentManager.executePendingTransactions()
        assertEquals(0, screen.supportFragmentManager.backStackEntryCount)
        assertFalse(screen.isFinishing)
        // With the back stack empty, back reaches the activity and finishes it.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aThemeTypeColoursATitleByItsRole() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val theme = SolnotorTheme.getInstance(screen)
        val title = TextView(screen)

        title.applyThemeType(SolnotorTheme.Type.ItemUnselectedTitle)
        assertEquals(theme.itemUnselectedTitleColor, title.currentTextColor)
        title.applyThemeType(SolnotorTheme.Type.ToolbarTitle)
        assertEquals(theme.toolbarTitleColor, title.currentTextColor)
    }
}
