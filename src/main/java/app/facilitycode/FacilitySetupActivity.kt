package app.facilitycode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.home2.HomeViewModel
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import navigation.FacilityCodeNavigator

/**
 * The facility set-up that the launcher opens for a signed-in user with no facility selected
 * (SplashState.FacilitySetupState): the facility's QR code scanned (FacilityCodeFragment) or its
 * code entered (facilitycode.FacilityCodeFragment). A found facility becomes the selected one and
 * the screen closes with RESULT_OK, so the launcher goes on to home.
 */
class FacilitySetupActivity : BaseActivity(), FacilityCodeNavigator {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FacilitySetupActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_setup)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.facilitySetupContainer, FacilityCodeFragment.create()).commit()
        }
    }

    /**
     * The fragments keep the found facility's id through DeepLinkHelper ("deep_link" preferences).
     * A facility the user is not a member of yet is joined on the server first.
     */
    override fun onFacilityFound() {
        val facilityId = getSharedPreferences("deep_link", MODE_PRIVATE).getString("facility_id", null) ?: return
        val viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        viewModel.checkFacilityStatus(this, facilityId).observe(this) { status ->
            if (status.status == Status.LOADING) return@observe
            if (status.data == true) selectFacility(viewModel, facilityId)
            else viewModel.joinFacility(this, facilityId).observe(this) { joined ->
                when (joined.status) {
                    Status.SUCCESS -> selectFacility(viewModel, facilityId)
                    Status.ERROR -> showToastResource(R.string.facility_setup_not_selected)
                    else -> {}
                }
            }
        }
    }

    private fun selectFacility(viewModel: HomeViewModel, facilityId: String) {
        viewModel.getFacilityStatus(this, facilityId).observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    setResult(RESULT_OK)
                    finish()
                }
                Status.ERROR -> showToastResource(R.string.facility_setup_not_selected)
                else -> {}
            }
        }
    }

    /** The scanner's "Enter the club's code" opens the code entry; the entry's "Scan the club's QR code" goes back to the scanner. */
    override fun onPrimaryAction() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.facilitySetupContainer, facilitycode.FacilityCodeFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
    }

    /** "I have no code": on to home without a facility. */
    override fun onSecondaryAction() {
        setResult(RESULT_OK)
        finish()
    }
}
