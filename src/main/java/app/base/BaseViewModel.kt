/*
 * Keeps at most one repository of each kind per view model, each built lazily from the application
 * context so none holds an activity. The member getters read the field, then lock the view model
 * and check again. The Context extensions always take that same view model lock. Once a repository
 * exists, the context passed to later calls is ignored.
 */
package app.base

import android.content.Context
import androidx.lifecycle.ViewModel
import facility.FacilityService
import app.support.VersionInfo
import app.training.service.WorkoutService
import app.training2.EquipmentRepository
import app.user.remote.UserService
import app.user2.UserRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import facility.FacilityRepository
import app.calendar3.CalendarEventRepository
import app.mapping.CalendarEventService
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.data.pushnotifications.local.PushNotificationsStorage
import notification.NotificationApi
import notifications3.NotificationRepository
import pushapi.PushNotificationsApiClient
import pushnotifications.PushNotificationRepository

/**
 * Base of the view models that reach the user and facility repositories. Each repository is
 * built on first use from the application context and kept for the view model's life.
 */
open class BaseViewModel : ViewModel() {
    /**
     * Each stays null until its getter first runs; nothing here clears them, so each lives as long
     * as the view model.
     */
    private var userRepository: UserRepository? = null
    private var facilityRepository: FacilityRepository? = null
    private var equipmentRepository: EquipmentRepository? = null
    private var cloudRepository: NotificationRepository? = null
    private var pushRepository: PushNotificationRepository? = null
    private var calendarRepository: CalendarEventRepository? = null

    protected fun getRepository(context: Context): UserRepository =
        userRepository ?: synchronized(this) {
            // The second check under the lock stops a thread that waited on the lock from building
            // a second repository; it returns the one the other thread stored.
            userRepository ?: context.applicationContext.let { appContext ->
                UserRepository(appContext, UserStorage(appContext), UserService(appContext, VersionInfo))
            }.also { userRepository = it }
        }

    /**
     * Returns the same cached instance as getRepository, not a new one.
     */
    protected fun getUserRepository(context: Context): UserRepository = getRepository(context)

    protected fun getFacilityRepository(context: Context): FacilityRepository =
        facilityRepository ?: synchronized(this) {
            facilityRepository ?: context.applicationContext.let { appContext ->
                FacilityRepository(FacilityService(appContext, VersionInfo), FacilityStorage(appContext))
            }.also { facilityRepository = it }
        }

    protected fun getEquipmentRepository(context: Context): EquipmentRepository =
        equipmentRepository ?: synchronized(this) {
            equipmentRepository ?: context.applicationContext.let { appContext ->
                EquipmentRepository(WorkoutStorage(appContext), WorkoutService(appContext, VersionInfo))
            }.also { equipmentRepository = it }
        }

    /**
     * The extension and the member getter above would both compile to
     * getFacilityRepository(Context) on the JVM; the other JVM name avoids that clash, and both
     * return the same cached repository.
     */
    @JvmName("facilityRepositoryOf")
    protected fun Context.getFacilityRepository(): FacilityRepository = getFacilityRepository(this)

    /** The notification inbox of the server (cloud notifications), as the home screen builds it. */
    internal fun Context.getCloudRepository(): NotificationRepository = synchronized(this@BaseViewModel) {
        // The lock is written this@BaseViewModel because this here is the Context; there is no
        // check outside it, so every call takes the lock, even when the repository is already
        // cached.
        cloudRepository ?: NotificationRepository(applicationContext, NotificationsStorage(),
            NotificationApi(applicationContext, VersionInfo)).also { cloudRepository = it }
    }

    protected fun Context.getPushRepository(): PushNotificationRepository = synchronized(this@BaseViewModel) {
        pushRepository ?: PushNotificationRepository(PushNotificationsStorage(applicationContext),
            PushNotificationsApiClient(applicationContext, VersionInfo)).also { pushRepository = it }
    }

    protected fun Context.getFacilityService(): CalendarEventRepository = synchronized(this@BaseViewModel) {
        calendarRepository ?: CalendarEventRepository(CalendarEventStorage(applicationContext),
            CalendarEventService(applicationContext, VersionInfo)).also { calendarRepository = it }
    }
}
