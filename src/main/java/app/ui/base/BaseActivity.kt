/*
 * Base activity that takes its colours and dark or light mode from a SolnotorTheme fetched once
 * and cached. onCreate applies the theme prefs and the status bar colour, and getTheme lays the
 * matching style over the window theme. The toolbar setup methods all end in the overridden
 * setSupportActionBar, which gives the toolbar's text views the bold style. Back presses, whether
 * from the system or the home item, pop the fragment back stack before leaving the activity. It
 * also holds one loading overlay view and one loader view at a time.
 */
package app.ui.base

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.prefs.ThemePrefs
import app.prefs.ViewUtils
import app.theme.view.ThemeRes
import app.theme.view.applyTextStyle
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme

open class BaseActivity : AppCompatActivity() {

    /**
     * Created on the first read of themeConfig and kept for the activity's life, so getTheme,
     * onCreate, toolbar and menu code all share one instance.
     */
    private val themeLazy: Lazy<SolnotorTheme> = lazy { SolnotorTheme.getInstance(this) }

    val themeConfig: SolnotorTheme
        get() = themeLazy.value

    /**
     * Either message, both or neither is shown: an empty string and 0 mean none. The activity then
     * ends with RESULT_CANCELED.
     */
    protected open fun goBackFail(toastMessage: String = "", toastMessageRes: Int = 0) {
        if (toastMessage.isNotEmpty()) showToast(toastMessage)
        if (toastMessageRes != 0) showToastResource(toastMessageRes)
        setResult(RESULT_CANCELED)
        finish()
    }

    open fun applyStatusBarColor(@ColorInt color: Int) {
        window?.statusBarColor = color
    }

    open fun setupToolbar(
        toolbar: Toolbar?,
        @ColorInt backgroundColorTint: Int,
        @ColorInt textColorTint: Int,
        @ColorInt iconColorTint: Int,
        displayHomeAsUpEnabled: Boolean
    ) {
        if (null == toolbar) return

        // A colour of 0 counts as "leave unchanged" for all three tints.
        if (backgroundColorTint != 0) toolbar.setBackgroundColor(backgroundColorTint)

        if (textColorTint != 0) {
            toolbar.setTitleTextColor(textColorTint)
            toolbar.setSubtitleTextColor(textColorTint)
        }

        // The action bar exists only after this call, and supportActionBar!! on the next line
        // relies on that.
        setSupportActionBar(toolbar)

        if (displayHomeAsUpEnabled) supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Runs after setDisplayHomeAsUpEnabled, so the up icon it sets is the one that gets
        // tinted; with no navigation icon, nothing changes.
        if (iconColorTint != 0) {
            toolbar.navigationIcon?.run {
                toolbar.navigationIcon = ViewUtils.tintDrawable(this, iconColorTint)
            }
        }
    }

    open fun setupToolbarWithTheme(toolbar: Toolbar?, displayHomeAsUpEnabled: Boolean) {
        // Background from the secondary colour, title and subtitle from the surface colour, icons
        // from the tertiary colour.
        setupToolbar(
            toolbar = toolbar,
            backgroundColorTint = themeConfig.secondaryColor,
            textColorTint = themeConfig.surfaceColor,
            iconColorTint = themeConfig.tertiaryColor,
            displayHomeAsUpEnabled = displayHomeAsUpEnabled
        )
    }

    /**
     * The toolbar as action bar: with the theme's colours when tintWithTheme, else as it is; with
     * replaceDefaultBackButton its navigation button goes back directly.
     */
    open fun setupToolbar(
        toolbar: Toolbar?,
        displayHomeAsUpEnabled: Boolean = true,
        replaceDefaultBackButton: Boolean = false,
        tintWithTheme: Boolean = true
    ) {
        if (null == toolbar) return
        if (tintWithTheme) {
            setupToolbarWithTheme(toolbar, displayHomeAsUpEnabled)
        } else {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
        }
        // The navigation button then calls onBackPressed directly rather than reaching
        // onOptionsItemSelected as the home item.
        if (replaceDefaultBackButton) toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private var loadingView: View? = null

    /** A progress indicator over the content, until hideLoading. */
    open fun showLoading() {
        // A second call while the overlay is up does nothing, so there is at most one overlay.
        if (loadingView != null) return
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        loadingView = FrameLayout(this).apply {
            // Being clickable, the overlay takes touches so they don't reach the content beneath
            // it.
            isClickable = true
            addView(ProgressBar(this@BaseActivity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            ))
        }.also { content.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    open fun hideLoading() {
        // Removes the overlay from whatever parent it has; with no overlay this does nothing.
        loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingView = null
    }

    private var loaderView: View? = null

    /**
     * The screen's own loading layout ([view]), shown over its content from now until [hideLoader]
     * when [loader] is set. [next] and [retry] say whether the screen loads further pages and
     * retries a failed load itself; neither changes what the loader shows.
     */
    open fun setupLoader(view: View, next: Boolean = false, retry: Boolean = false, loader: Boolean = true) {
        // Only the latest view is kept, and that is the one hideLoader hides.
        loaderView = view
        view.visibility = if (loader) View.VISIBLE else View.GONE
    }

    /** Hides the loading layout that [setupLoader] showed. */
    open fun hideLoader() {
        loaderView?.visibility = View.GONE
    }

    /** Where a screen starts observing its data, after its views are set up; nothing by default. */
    open fun initData() {
    }

    /** The tag of this screen's log lines: its class name. */
    fun logTag(): String = javaClass.simpleName

    /**
     * Goes through showToast, so a subclass that overrides showToast changes both paths.
     */
    protected open fun showToastResource(@StringRes id: Int) =
        getString(id).run(::showToast)

    protected open fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // Runs on every getTheme call; force = true lets the dark or light style override
        // attributes already set in the theme.
        theme.applyStyle(
            if (themeConfig.isDarkMode) ThemeRes.DARK else ThemeRes.LIGHT,
            true
        )
        return theme
    }

    override fun onBackPressed() {
        // Fragments are popped one per press; the activity's default back runs only once the stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (themeConfig.isDarkMode) ThemePrefs.applyDarkTheme(this) else ThemePrefs.applyLightTheme(
            this
        )
        applyStatusBarColor(themeConfig.primaryColor)
    }

    /**
     * Tints every item in the menu when this runs with the tertiary colour; items added later stay
     * untinted, and super's result is returned unchanged.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val r = super.onCreateOptionsMenu(menu)
        (0 until (menu.size())).map { menu.getItem(it) }
            .map { menuItem ->
                menuItem?.run {
                    ViewUtils.tintMenuItem(
                        menuItem, themeConfig.tertiaryColor
                    )
                }
            }
        return r
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item is sent through onBackPressed, so it pops fragments the same way the
        // back button does.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(
            item
        )
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // Only direct children that are TextViews at this moment get the bold style; views added
        // to the toolbar later keep their own style.
        toolbar?.run {
            (0 until childCount).map { getChildAt(it) }
                .filterIsInstance<TextView>()
                .forEach {
                    it.applyTextStyle(SolnotorStyle.Style.StandardBold)
                }
        }
    }

}
