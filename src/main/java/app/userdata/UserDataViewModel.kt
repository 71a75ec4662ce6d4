/*
 * Forwards each UI request to one of two repositories and returns the LiveData they produce,
 * without adding logic of its own. The user repository serves almost every call. The facility
 * repository serves only getFacilityPrivacyPolicy, and getFacilityInterface goes to
 * MyMovementProvider. Both repositories are built from the application context on first use and
 * cached in nullable fields. onCleared drops them and clears MyMovementProvider, so callers must
 * pass a Context on every call because the view model keeps none of its own.
 */
package app.userdata

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.ChallengeCache
import facility.FacilityService
import app.resource.Resource
import app.support.VersionInfo
import app.user.BiometricMeasure
import app.user.Language
import app.user.TimeZoneInfo
import app.user.UserCounter
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.core.model.LegalSettings
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import activity.GpsPoint
import activity.HrPoint
import activity.HrZone as HrZone2
import activity.OutdoorActivity
import activity.TrackingActivity
import facility.FacilityRepository
import modules.MyMovementProvider
import java.util.Date

open class UserDataViewModel : ViewModel() {

    /**
     * Stays null until getFacilityRepository first runs, and onCleared sets it back to null.
     */
    private var facilityRepository: FacilityRepository? = null
    /**
     * Stays null until getUserRepository first runs, and onCleared sets it back to null.
     */
    private var userRepository: MyWellnessUserRepository? = null

    private val challengesLiveData: MutableLiveData<ChallengeCategoryInfo> = MutableLiveData()

    // Lazily creates the repository on first use.
    protected fun getUserRepository(context: Context): MyWellnessUserRepository {
        return userRepository ?: run {
            synchronized(this) {
                // The cached repository outlives this call, so it is built with the application
                // context rather than whatever context the caller passed.
                val appContext = context.applicationContext
                val entriesCache = ChallengeCache.getInstance(appContext)
                val storage = UserStorage(appContext)
                val userService = UserService(appContext, VersionInfo)
                // The also stores the new instance for later calls, and the return leaves
                // getUserRepository directly from inside the synchronized block.
                return MyWellnessUserRepository(appContext, entriesCache, storage, userService).also { userRepository = it }
            }
        }
    }

    // ##################### DELETE / UPDATE OPERATIONS #####################

    fun isEventRated(context: Context, partitionDate: Int, calendarEventId: String): LiveData<Resource<Boolean>> {
        return getUserRepository(context).isEventRated(partitionDate, calendarEventId)
    }

    fun updateFacilityStatus(context: Context, facilityId: String, delete: Boolean): LiveData<Resource<Boolean>> {
        // The delete flag reaches leaveFacility unchanged.
        return getUserRepository(context).leaveFacility(facilityId, delete)
    }

    fun updateFacilityPrivacy(context: Context, facilityId: String, userPrivacyMap: Map<String, Boolean>): LiveData<Resource<Boolean>> {
        return getUserRepository(context).updateFacilityUserPrivacyPolicy(facilityId, userPrivacyMap)
    }

    /**
     * A null pictureUri, the default, is passed through as is.
     */
    fun updateProfile(context: Context, profile: UserProfile, pictureUri: Uri? = null): LiveData<Resource<Boolean>> {
        return getUserRepository(context).updateProfile(profile, pictureUri)
    }

    fun updateUserProperty(context: Context, property: MeasureBuilder): LiveData<Resource<String>> {
        // Whatever property the builder describes, it goes to updateUserHeight, and the result
        // carries a String.
        return getUserRepository(context).updateUserHeight(property)
    }

    override fun onCleared() {
        // Once the fields are null, any later call on this instance builds fresh repositories.
        userRepository = null
        facilityRepository = null
        MyMovementProvider.clear()
    }

    fun deletePerformedActivity(context: Context, performedPhysicalActivityId: String): LiveData<Resource<Boolean>> {
        return getUserRepository(context).deleteTrackedActivity(performedPhysicalActivityId)
    }

    fun getActivities(context: Context, start: Date, end: Date, forceFetch: Boolean = false): LiveData<Resource<List<Activity>>> {
        // The forceFetch flag, false by default, is handed to the repository unchanged along with
        // the date range.
        return getUserRepository(context).getActivities(start, end, forceFetch)
    }

    fun getActivity(context: Context, id: String, partitionDate: Int, forceFetch: Boolean = false): LiveData<Resource<Activity>> {
        return getUserRepository(context).getActivity(id, partitionDate, forceFetch)
    }

    fun getAvailableLanguages(context: Context): LiveData<Resource<List<Language>>> {
        return getUserRepository(context).getAvailableLanguages()
    }

    fun getAvailableTimeZones(context: Context): LiveData<Resource<List<TimeZoneInfo>>> {
        return getUserRepository(context).getAvailableTimeZones()
    }

    fun getFacilityInterface(context: Context): FacilityAreaInterface {
        // Neither cached repository is used here, and onCleared resets this provider.
        return MyMovementProvider.getFacilityInterface(context)
    }

    fun getFacilityPrivacyPolicy(context: Context, facilityId: String): LiveData<Resource<LegalSettings>> {
        // This is the only method that goes through the facility repository.
        return getFacilityRepository(context).getFacilityPrivacyPolicy(facilityId)
    }

    // Lazily creates the repository on first use.
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        return facilityRepository ?: run {
            synchronized(this) {
                val appContext = context.applicationContext
                val service = FacilityService(appContext, VersionInfo)
                val storage = FacilityStorage(appContext)
                return FacilityRepository(service, storage).also { facilityRepository = it }
            }
        }
    }

    fun getFacilityDetails(context: Context, facilityId: String): LiveData<Resource<FacilityDetails>> {
        // The details come from the user repository's getFacilityUserPrivacyPolicy, not from the
        // facility repository.
        return getUserRepository(context).getFacilityUserPrivacyPolicy(facilityId)
    }

    fun getBiometricData(context: Context, type: BiometricTypes): LiveData<Resource<BiometricMeasure>> {
        return getUserRepository(context).getLastBiometricsMeasurement2(type)
    }

    fun getFacilitySettings(context: Context, facilityId: String): LiveData<Resource<FacilitySettings>> {
        // The settings are served by getMembershipData for the given facility.
        return getUserRepository(context).getMembershipData(facilityId)
    }

    fun getOutdoorActivity(context: Context, id: String): LiveData<Resource<OutdoorActivity>> {
        // The outdoor activity, GPS points, HR points and HR zones are all looked up by the same
        // id through the repository's numbered variants.
        return getUserRepository(context).getOutdoorActivity2(id)
    }

    fun getOutdoorGpsPoints(context: Context, id: String): LiveData<Resource<List<GpsPoint>>> {
        return getUserRepository(context).getOutdoorGpsPoints2(id)
    }

    fun getOutdoorHrPoints(context: Context, id: String): LiveData<Resource<List<HrPoint>>> {
        return getUserRepository(context).getOutdoorHrPoints2(id)
    }

    fun getHrZones(context: Context, id: String): LiveData<Resource<List<HrZone2>>> {
        return getUserRepository(context).getHrZones2(id)
    }

    fun getTrackingActivity(context: Context, id: String, date: Date, forceFetch: Boolean = false): LiveData<Resource<TrackingActivity>> {
        // The id and date go to getCalendarEvent, and the result is typed as a TrackingActivity.
        return getUserRepository(context).getCalendarEvent(id, date, forceFetch)
    }

    fun getBiometricsStatus(context: Context): LiveData<Resource<UserCounter>> {
        // The status comes from getUserCounter2, which takes no argument beyond the repository's
        // own state.
        return getUserRepository(context).getUserCounter2()
    }

    fun getUserProfile(context: Context, forceFetch: Boolean = false): LiveData<Resource<UserProfile>> {
        return getUserRepository(context).getUserProfile(forceFetch)
    }
}
