/*
 * Runs the barcode login flow as an activity started for a result: it shows the scanner first,
 * swaps to the confirmation form once a barcode is scanned, and reports the login outcome to the
 * caller. It listens to BarcodeScanFragment through BarcodeScanListener, and its LoginViewModel is
 * scoped to this activity, so the confirm fragment's login request and observeLoginResult use one
 * instance. Granted access finishes with result code 1004 or 1005 and the user in the "user_model"
 * extra; any other result shows an error dialog and keeps the activity open. Cancelling finishes
 * with result code 1003 and no data.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import app.binding2.ActivityScanBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthActivity
import fk.LoginViewModel
import app.ids2.AppStrings

internal class ScanActivity : AuthActivity(), BarcodeScanFragment.BarcodeScanListener {

    companion object {

        fun launch(activity: Activity) {
            // The caller gets the outcome in onActivityResult under request code 1002, with the
            // result codes set further down in this class.
            activity.startActivityForResult(Intent(activity, ScanActivity::class.java), 1002)
        }
    }

    private lateinit var bindingScan: ActivityScanBinding
    private lateinit var mViewModel: LoginViewModel

    private fun observeLoginResult() {
        // The observer follows this activity's lifecycle; a result whose data is null is ignored.
        mViewModel.getResult().observe(this) {
            it?.data?.let { result ->
                when (result) {
                    is LoginRepository.AccessCardResult.AccessGranted -> {
                        val intent = Intent()
                        intent.putExtra("user_model", result.user)

                        // The result code tells the caller which kind of user logged in
                        if (result.userHasAccount) {
                            setResult(1004, intent)
                        } else {
                            setResult(1005, intent)
                        }
                        finish()
                    }
                    else -> {
                        // Every result other than AccessGranted gets the same generic error, and
                        // the activity stays open so the user can confirm again.
                        val title = getString(AppStrings.errorTitle)
                        val message = getString(AppStrings.errorMessage)

                        showErrorDialog(title, message, null)
                    }
                }
            }
        }
    }

    private fun showConfirmScreen(barcode: String) {
        // Both the overlay and the container are made visible so the confirmation form appears on
        // top of the scanner screen.
        bindingScan.overlayFrame.visibility = View.VISIBLE
        bindingScan.fragmentContainer.visibility = View.VISIBLE

        replaceFragment(ConfirmScannedDataFragment.newInstance(barcode))
    }

    private fun showScannerScreen() {
        bindingScan.overlayFrame.visibility = View.GONE
        // INVISIBLE hides the container but keeps its space in the layout, unlike the GONE
        // overlay.
        bindingScan.fragmentContainer.visibility = View.INVISIBLE

        replaceFragment(BarcodeScanFragment.newInstance())
    }

    // ----------------------------------------------------------------------------------
    // BarcodeScanListener callbacks
    // ----------------------------------------------------------------------------------

    override fun onBarcodeScanned(barcode: String) {
        showConfirmScreen(barcode)
    }

    override fun onCancel() {
        // The caller gets result code 1003 with no data intent.
        setResult(1003)
        finish()
    }

    override fun onScannerResumed() {
        // These are the same visibilities as in showScannerScreen, applied again each time the
        // scanner fragment resumes.
        bindingScan.overlayFrame.visibility = View.GONE
        bindingScan.fragmentContainer.visibility = View.INVISIBLE
    }

    // ----------------------------------------------------------------------------------
    // AuthActivity override methods
    // ----------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingScan = ActivityScanBinding.inflate(layoutInflater)

        setContentView(bindingScan.root)
        setTransparentStatusBar()

        bindingScan.backButton.setOnClickListener { onBackPressed() }

        // The status bar is transparent, so the container's top margin is set to the status bar
        // height to keep its content below it; the insets are then consumed so they are not
        // applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(bindingScan.fragmentContainer) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }

        // The view model must exist before observeLoginResult subscribes to it.
        mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        showScannerScreen()
        observeLoginResult()
    }
}
