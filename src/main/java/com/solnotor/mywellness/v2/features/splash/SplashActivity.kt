/*
 * Decides where the app opens and follows each result. onCreate hands the activity to
 * DefaultSplash and runs decide. Each SUCCESS state with data starts sign-in, the policy flow, the
 * facility set-up or home. onActivityResult runs decide again after sign-in (666) and opens home
 * after the facility set-up (667). Any result that is not RESULT_OK for these codes finishes the
 * activity.
 */
package com.solnotor.mywellness.v2.features.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.facilitycode.FacilitySetupActivity
import app.resource.Resource
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.splash.data.DefaultSplash
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface.SplashState
import splash.SplashViewModel

/**
 * The launcher: runs the splash decision and opens sign-in (WelcomeActivity, request code 666), the
 * facility set-up (FacilitySetupActivity) or the home screen.
 */
class SplashActivity : AppCompatActivity() {

    private val splash: SplashInterface = DefaultSplash()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The splash object receives the activity before it is asked for the first decision.
        splash.onCreate(this)
        decide()
    }

    /** The splash decision: at the start, and again once sign-in returns signed in. */
    private fun decide() {
        // Each call observes a new LiveData with this owner. Loading and error states, and a
        // success without data, are ignored, so the screen waits.
        splash.checkLoginStatus(this, 0).observe(this) { resource: Resource<SplashState> ->
            val state = resource.data
            if (resource.status == Status.SUCCESS && state != null) onSplashState(state)
        }
    }

    private fun onSplashState(state: SplashState) {
        when (state) {
            SplashState.LoggedOutState -> splash.startAuthenticationFlow(this)
            SplashState.SyncRequiredState -> splash.startAuthenticationAcceptPolicyFlow(this)
            // the set-up closes with RESULT_OK once a facility is found: onActivityResult opens home
            SplashState.FacilitySetupState -> startActivityForResult(FacilitySetupActivity.createIntent(this), FACILITY_SETUP)
            SplashState.WelcomeState,
            SplashState.FacilitySelectedState -> openHome()
        }
    }

    private fun openHome() {
        // Home opens as soon as the integration check emits, whatever value it emits. finish
        // removes the splash from the back stack.
        ViewModelProvider(this)[SplashViewModel::class.java].checkThirdPartiesIntegration(this).observe(this) {
            startActivity(HomeActivity.createIntent(this))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666 || requestCode == FACILITY_SETUP) {
            // For example, backing out of sign-in returns RESULT_CANCELED, which finishes the
            // activity. A signed-in return runs decide again, and a successful set-up goes
            // straight to home.
            if (resultCode != RESULT_OK) finish() else if (requestCode == 666) decide() else openHome()
        }
    }

    companion object {
        /**
         * This differs from the sign-in code 666 so onActivityResult can tell the two flows apart.
         */
        private const val FACILITY_SETUP = 667
    }
}
