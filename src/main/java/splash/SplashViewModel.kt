/*
 * Splash-screen ViewModel with two jobs. The first reads the user's extended profile, and if the
 * active lifestyle tracker is the Google Fit code, it clears the fitness-sync list preference. The
 * second passes facility loading through to the user repository. The sync repository is created
 * only when that clearing is needed.
 */
package splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.livedata.util.getDataOrNull
import app.resource.Resource
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import prefs.FitnessSyncPreferences
import sync.FitnessSyncRepository

class SplashViewModel : BaseViewModel() {
    private var repository: FitnessSyncRepository? = null

    fun checkThirdPartiesIntegration(context: Context) : LiveData<Boolean> {
        // Runs on IO and always emits true once done, even when the profile could not be loaded,
        // so observers learn only that the check finished.
        return liveData(Dispatchers.IO) {
            getUserRepository(context).getUserExtendedProfileSuspend().getDataOrNull()?.let {
                // Google Fit is the active lifestyle tracker
                if (it.profile.orEmpty()["mwc_active_lifestyle_tracker"] == context.getString(R.string.lifestyle_code_googlefit)) getOrCreateRepository(context).clearListPreference()
            }
            emit(true)
        }
    }

    /**
     * chainId and facilityType default to null and are passed on unchanged.
     */
    fun loadFacilities(context: Context, chainId: String? = null, facilityType: FacilityTypes? = null) : LiveData<Resource<List<Facility>>> {
        return getUserRepository(context).getMyFacilities(chainId, facilityType)
    }

    private fun getOrCreateRepository(context: Context) : FitnessSyncRepository {
        // Built on first use from the application context rather than the caller's context.
        return repository ?: synchronized(this) {
            FitnessSyncRepository(FitnessSyncPreferences(context.applicationContext)).also { repository = it }
        }
    }
}
