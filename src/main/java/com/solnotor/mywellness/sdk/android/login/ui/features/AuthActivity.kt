/*
 * Hosts the authentication screens, swapping fragments into one container and keeping a shared
 * header in step with whichever fragment is showing. replaceFragment commits the transaction,
 * records the fragment as currentFragment, then calls setupToolbar, so the header is updated right
 * after each navigation. onBackPressed either finishes the activity as cancelled or pops the back
 * stack and rebuilds the header from the last fragment left in the manager. Helpers for error
 * dialogs, a see-through status bar and an app-identifier check are left to subclasses, and
 * activity results are forwarded to two specific fragment types.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet

import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.FacilitySelectionFragment
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.SignupFragment

import res.Colors
import res.Ids
import res.Strings
import res.Styles
import app.prefs.ViewUtils

open class AuthActivity : AppCompatActivity() {

    protected val fragments = mutableListOf<AuthBaseFragment>()
    /**
     * Set only by replaceFragment; onBackPressed reads it to decide whether Back closes the whole
     * activity.
     */
    protected var currentFragment: AuthBaseFragment? = null
        private set

    /**
     * Called when the OK button of a dialog is pressed.
     */
    interface OkListener {
        fun onConfirm()
    }

    /**
     * A dialog with a single OK button.
     */
    protected fun showErrorDialog(
        title: String = "",
        message: String = "",
        listener: OkListener? = null
    ) {
        // A blank title or message falls back to the generic error strings. The dialog cannot be
        // cancelled, so it closes only through OK, which then calls the listener if there is one.
        AlertDialog.Builder(this, Styles.dialogTheme)
            .setTitle(if (title.isNullOrBlank()) getString(Strings.errorTitle) else title)
            .setMessage(
                if (message.isNullOrBlank()) getString(Strings.errorMessage) else message
            )
            .setPositiveButton(getString(Strings.ok)) { _, _ -> listener?.onConfirm() }
            .setCancelable(false)
            .create()
            .show()
    }

    protected fun replaceFragment(fragment: AuthBaseFragment, sharedElements: List<View?> = listOf()) {
        // With no container view in the current layout, nothing is committed and neither
        // currentFragment nor the header changes.
        findViewById<FrameLayout>(Ids.fragmentContainer) ?: return

        val transaction = supportFragmentManager.beginTransaction()

        // The move transition and the shared elements are added only when at least one view is
        // non-null; each view is paired with its own transitionName.
        if (sharedElements.filterNotNull().isNotEmpty()) {
            val transitionSet = TransitionSet()
            val firstTransition =
                TransitionInflater.from(this).inflateTransition(android.R.transition.move)
            if (firstTransition != null) {
                transitionSet.addTransition(firstTransition)
            }

            fragment.sharedElementEnterTransition = transitionSet

            sharedElements.forEach { view ->
                view?.let {
                    transaction.addSharedElement(view, it.transitionName)
                }
            }
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(Ids.fragmentContainer, fragment, fragment.javaClass.simpleName)
            .addToBackStack(if (fragment.titleRes == 0) "" else getString(fragment.titleRes))
            .commit()

        currentFragment = fragment

        // The back button is visible only when the fragment's isFacebookLoginEnabled flag is true.
        setupToolbar(
            fragment.isFacebookLoginEnabled,
            fragment.titleRes,
            fragment.layoutRes,
            fragment.background
        )
    }

    /**
     * Sets up the position and the images defined in the layout for the header.
     */
    protected fun setupToolbar(
        showBack: Boolean,
        titleTextRes: Int,
        buttonTextRes: Int,
        background: AuthBaseFragment.Background
    ) {
        ViewUtils.setVisible(findViewById(Ids.backButton), showBack)
        // A resource id of 0 gives empty text instead of a lookup. The !! throws if the layout
        // lacks any of these views.
        findViewById<TextView>(Ids.toolbarTitle)!!.text =
            if (titleTextRes == 0) "" else getString(titleTextRes)
        findViewById<TextView>(Ids.toolbarButton)!!.text =
            if (buttonTextRes == 0) "" else getString(buttonTextRes)
        findViewById<ImageView>(Ids.backgroundImage)!!.setImageResource(background.imageResource)
    }

    /**
     * Removes all existing fragments from the back stack.
     */
    protected fun FragmentManager.popAllBackStack() {
        // The range is evaluated once, so with 3 entries popBackStack is called 4 times; each call
        // is queued on the fragment manager rather than run at once.
        for (i in 0..backStackEntryCount) {
            popBackStack()
        }
    }

    /**
     * Sets the top status bar color to transparent so the
     * background image extends behind the status bar.
     */
    protected fun setTransparentStatusBar() {
        // Luminance runs from 0 to 1; a header colour at 0.8, for example, counts as light.
        val isDarkColor = (
            ColorUtils.calculateLuminance(
                ContextCompat.getColor(
                    this,
                    Colors.headerBackground
                )
            ) < 0.5
            )

        with(window) {
            val sdkInt = Build.VERSION.SDK_INT

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            setStatusBarColor(Color.TRANSPARENT)

            // A light header on API 23 or newer gets the light-status-bar flag, which gives dark
            // status icons. Both branches add layout-stable and layout-fullscreen, so content
            // draws behind the status bar.
            decorView.systemUiVisibility = if ((sdkInt >= Build.VERSION_CODES.M) && !isDarkColor) {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * Returns true only for a non-empty identifier that does not contain "com.mywellness" in any
     * letter case. For example, "com.example.club" gives true, while "com.MyWellness.app" and an
     * empty string give false.
     */
    protected fun isMyWellnessApp(): Boolean =
        resources.getString(Strings.appIdentifier).let {
            it.isNotEmpty() && !it.contains(
                "com.mywellness",
                true
            )
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to SignupFragment and FacilitySelectionFragment instances. Other
        // fragments never receive them here.
        supportFragmentManager.fragments.forEach {
            if (it is SignupFragment || it is FacilitySelectionFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // When currentFragment is null, the first test is false, so only a back stack of exactly
        // one entry closes the activity.
        if ((currentFragment?.isFacebookLoginEnabled == false) || supportFragmentManager.backStackEntryCount == 1) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            super.onBackPressed()
            if (supportFragmentManager.fragments.isNotEmpty()) {

                (supportFragmentManager.fragments.last() as? AuthBaseFragment)?.let {
                    // The back button stays hidden once only one entry remains, because another
                    // Back press would finish the activity.
                    setupToolbar(
                        it.isFacebookLoginEnabled && (supportFragmentManager.backStackEntryCount != 1),
                        it.titleRes,
                        it.layoutRes,
                        it.background
                    )
                }
            }
        }
    }
}
