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

/**
 * Base of the view models that reach the user and facility repositories. Each repository is
 * built on first use from the application context and kept for the view model's life.
 */
open class BaseViewModel : ViewModel() {
    private var userRepository: UserRepository? = null
    private var facilityRepository: FacilityRepository? = null
    private var equipmentRepository: EquipmentRepository? = null

    protected fun getRepository(context: Context): UserRepository =
        userRepository ?: synchronized(this) {
            userRepository ?: context.applicationContext.let { appContext ->
                UserRepository(appContext, UserStorage(appContext), UserService(appContext, VersionInfo))
            }.also { userRepository = it }
        }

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
}
