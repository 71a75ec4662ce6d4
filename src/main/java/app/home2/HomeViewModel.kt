/*
 * Gives the home screen LiveData streams for facility membership, user profile and facilities,
 * unread notifications, push notifications, country lists and contact submission, handing each
 * call to one of five repositories. Each repository is built on first use from the given Context's
 * application context and kept in a nullable field, so later calls reuse it and ignore their own
 * Context. Most methods return the repository's LiveData as is. getCountryInfoList and
 * getPushNotification instead wrap one call's result in a liveData block on the IO dispatcher.
 * onCleared drops the cached facility, user, notifications and core repositories.
 */
package app.home2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.cache.ChallengeCache
import app.core.CoreService
import app.facility.FacilitySession
import app.facility4.FacilityVisitLog
import app.facility4.JoinFacilityResult
import facility.FacilityService
import app.notifications.PushNotificationsLocalModel
import app.resource.Resource
import app.result.Result
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.core.model.PhysicalProperty
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import pushapi.PushNotificationsApiClient
import facility.FacilityRepository
import kotlinx.coroutines.Dispatchers
import notification.NotificationApi
import notifications3.NotificationRepository
import pushnotifications.PushNotificationRepository
import coredata.CoreRepository

class HomeViewModel : ViewModel() {

  /**
   * Each field stays null until its create method first runs, and that method is the only place it
   * is filled.
   */
  private var facilityRepository: FacilityRepository? = null
  private var userRepository: MyWellnessUserRepository? = null
  private var notificationsRepository: NotificationRepository? = null
  private var coreRepository: CoreRepository? = null
  private var pushRepository: PushNotificationRepository? = null

  /**
   * Returns the cached repository if one is set; otherwise builds it inside synchronized(this)
   * from the application context, so a different Context passed later never replaces it and no
   * Activity is held by the repository.
   */
  private fun createFacilityRepository(context: Context): FacilityRepository = facilityRepository ?: synchronized(this) {
    val appContext = context.applicationContext
    val facilityService = FacilityService(appContext, VersionInfo)
    val facilityStorage = FacilityStorage(appContext)

    FacilityRepository(
      facilityService,
      facilityStorage).also {
      facilityRepository = it
    }
  }

  /**
   * Same lazy pattern; this repository also gets the shared ChallengeCache instance and serves the
   * membership, profile, login and facility-list calls below.
   */
  private fun createUserRepository(context: Context): MyWellnessUserRepository = userRepository ?: synchronized(this) {
    val appContext = context.applicationContext
    val challengeCache = ChallengeCache.getInstance(appContext)
    val userStorage = UserStorage(appContext)
    val userService = UserService(appContext, VersionInfo)

    MyWellnessUserRepository(
      appContext,
      challengeCache,
      userStorage,
      userService).also {
      userRepository = it
    }
  }

  private fun createCoreRepository(context: Context): CoreRepository = coreRepository ?: synchronized(this) {
    val appContext = context.applicationContext
    val coreStorage = CoreStorage()
    val coreService = CoreService(appContext, VersionInfo)

    // Checking the field again inside the lock lets a thread that waited on the lock reuse the
    // instance another thread just built instead of creating a second one.
    coreRepository ?: CoreRepository(coreStorage, coreService).also {
      coreRepository = it
    }
  }

  /**
   * Same lazy pattern for the repository that serves getUnreadNotifications.
   */
  private fun createNotificationsRepository(context: Context): NotificationRepository = notificationsRepository
    ?: synchronized(this) {
    val appContext = context.applicationContext
    val notificationStorage = NotificationsStorage()
    val notificationApi = NotificationApi(appContext, VersionInfo)

    NotificationRepository(
      appContext,
      notificationStorage,
      notificationApi).also {
      notificationsRepository = it
    }
  }

  /**
   * Built with a storage and an API client that both take the application context; only
   * getPushNotification reads it.
   */
  private fun createPushRepository(context: Context): PushNotificationRepository = pushRepository ?: synchronized(this) {
    PushNotificationRepository(
      PushNotificationsStorage(context.applicationContext),
      PushNotificationsApiClient(context.applicationContext, VersionInfo)).also {
      pushRepository = it
    }
  }

  /**
   * Runs when the ViewModel is destroyed; nulling these fields releases the repositories, and any
   * later call would build fresh ones.
   */
  override fun onCleared() {
    facilityRepository = null
    userRepository = null
    notificationsRepository = null
    coreRepository = null
  }

  /**
   * Delegates to the user repository's changeFacility for facilityId and returns its
   * JoinFacilityResult stream.
   */
  fun getFacilityStatus(context: Context, facilityId: String): LiveData<Resource<JoinFacilityResult>> =
    createUserRepository(context).changeFacility(facilityId)

  /** Whether the user is a member of the facility on the server. */
  fun checkFacilityStatus(context: Context, facilityId: String): LiveData<Resource<Boolean>> =
    createUserRepository(context).checkFacilityStatus(facilityId)

  /**
   * Joins with an empty map of extra values.
   */
  fun joinFacility(context: Context, facilityId: String): LiveData<Resource<Boolean>> =
    createUserRepository(context).joinFacility(facilityId, emptyMap())

  /**
   * Answers from the facility repository's isTgAppMigratedAlertNeeded check for this facility.
   */
  fun isFacilitySelected(context: Context, facilityId: String): LiveData<Resource<Boolean>> =
    createFacilityRepository(context).isTgAppMigratedAlertNeeded(facilityId)

  /**
   * The liveData block runs the repository call on the IO dispatcher once the LiveData has an
   * active observer, then emits its single Result.
   */
  fun getCountryInfoList(context: Context): LiveData<Result<List<CountryInfo>>> = liveData(Dispatchers.IO) {
    emit(createCoreRepository(context).getCountryInfoList())
  }

  /**
   * forceFetch is passed through unchanged to the facility repository.
   */
  fun getFacilityPublicProfile(context: Context, facilityId: String, forceFetch: Boolean): LiveData<Resource<FacilityPublicProfile>> =
    createFacilityRepository(context).getFacility(facilityId, forceFetch)

  fun getFacilityInfo(context: Context, facilityId: String, forceFetch: Boolean): LiveData<Resource<FacilityVisitLog?>> =
    createFacilityRepository(context).getFacilityUserDataLive(facilityId, forceFetch)

  fun getUserAccount(context: Context): LiveData<Resource<PhysicalProperty>> =
    createUserRepository(context).getLoginStatus()


  fun getUnreadNotifications(context: Context): LiveData<Resource<NotificationUnread>> =
    createNotificationsRepository(context).getUnreadCount()


  fun getUserProfile(context: Context): LiveData<Resource<UserProfile>> =
    createUserRepository(context).getUserProfile()

  /**
   * The emitted value is nullable, so observers must handle the case where no push notification is
   * returned for the id.
   */
  fun getPushNotification(context: Context, pushNotificationId: String): LiveData<PushNotificationsLocalModel?> =
    liveData(Dispatchers.IO) {
      emit(createPushRepository(context).findPushNotification(pushNotificationId))
    }

  // By default filters on the selected chain, or on the selected facility when facilities are enabled
  fun getFacilities(context: Context, filterFacilityId:String = when {
    // The default is evaluated on every call, and the first matching branch wins: with an active
    // facility it passes the chain id even if facilities are disabled, with none active and
    // facilities disabled it passes an empty id, and otherwise it passes the selected facility id.
    FacilitySession.hasActiveFacility() -> FacilitySession.SELECTED_FACILITY_CHAIN_ID
    !FacilitySession.enabled -> ""
    else -> FacilitySession.SELECTED_FACILITY_ID
  }, forceFetch: Boolean = false): LiveData<Resource<List<FacilityItem>>> =
    createUserRepository(context).getUserFacilities(filterFacilityId, forceFetch)

  /**
   * Unlike getUserProfile, this lets the caller choose forceFetch, which defaults to false.
   */
  fun fetchUserProfile(context: Context, forceFetch: Boolean = false): LiveData<Resource<UserProfile>> =
    createUserRepository(context).getUserProfile(forceFetch)

  /**
   * Memberships come from the user repository's getUsersCanBeMySelf list.
   */
  fun getUserMemberships(context: Context): LiveData<Resource<List<MergeableAccount>>> =
    createUserRepository(context).getUsersCanBeMySelf()

  /**
   * Passes the form fields in the same order to the core repository's shareContactsInfo and
   * returns its stream.
   */
  fun submitContactForm(context: Context, marketing: Boolean, facilityId: String, email: String, phoneNumber: String, country: String, notes: String): LiveData<Resource<Unit>> =
    createCoreRepository(context).shareContactsInfo(marketing, facilityId, email,
      phoneNumber, country, notes)
}
