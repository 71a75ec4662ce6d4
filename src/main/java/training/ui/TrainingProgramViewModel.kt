/*
 * Holds the state behind a training-program screen and exposes its results through LiveData:
 * suggested programs, a selected workout session, whether the wizard is offered, and the result of
 * copying a program. Repositories are built lazily from the application context on first use and
 * then kept for the ViewModel's lifetime. setSelection and setWorkoutId must run before the loads
 * that read those ids, or the empty or default ids are sent. All loaders share one loading flag,
 * which is true while a source reports loading and false once it ends.
 */
package training.ui

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.facility.FacilitySession
import app.resource.Resource
import app.resource.ResourceObserver
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.UserRepository
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import remote.TrainingProgramApi
import training.repository.TrainingProgramRepository

class TrainingProgramViewModel : ViewModel(){
    private var programRepo : TrainingProgramRepository? = null
    /**
     * Returns the cached repository or builds one, so only the application context reaches its
     * storage and API.
     */
    private fun getProgramRepo(context: Context): TrainingProgramRepository {
        return programRepo ?: synchronized(this) {
            val appContext = context.applicationContext
            val storage = TrainingProgramStorage(appContext)
            val provider = TrainingProgramApi(appContext, VersionInfo)
            TrainingProgramRepository(storage, provider).also{programRepo = it}
        }
    }

    private var userRepo : UserRepository? = null

    private fun getUserRepo(context: Context): UserRepository {
        return userRepo ?: synchronized(this) {
            userRepo = UserRepository(context.applicationContext, UserStorage(context.applicationContext), UserService(context.applicationContext, VersionInfo))
            return userRepo!!
        }
    }

    private var trainingProgramId = ""
    /**
     * Starts as the session's selected facility until setSelection replaces it.
     */
    private var facilityId = FacilitySession.SELECTED_FACILITY_ID
    var needsWizard = false
    private val loading = MutableLiveData<Boolean>()
    val loadingLive : MutableLiveData<Boolean>
        get() = loading
    /**
     * Receives the suggested program paired with a flag from whichever source
     * loadProgramsWithWizard attached last.
     */
    val pairLive = MediatorLiveData<Pair<TrainingProgram, Boolean>>()
    /**
     * Remembers the source last attached to pairLive so the next call can detach it.
     */
    private var suggestedSource: LiveData<*>? = null
    val workoutIdLive = MediatorLiveData<String>()
    val programLive = MediatorLiveData<DisplayWorkout>()
    val statusLive = MediatorLiveData<String>()

    fun setSelection(trainingProgramId: String, facilityId: String) {
        this.trainingProgramId = trainingProgramId
        this.facilityId = facilityId
    }

    fun loadProgramsWithWizard(context: Context) {
        val source = getProgramRepo(context).fetchSuggestedPrograms(trainingProgramId, facilityId )
        // Every call adds a new source to pairLive. The earlier source is detached first.
        suggestedSource?.let { pairLive.removeSource(it) }
        suggestedSource = source
        pairLive.addSource(source,object: ResourceObserver<Pair<TrainingProgram, Boolean>>(){
            override fun onLoading() {
                super.onLoading()
                loading.postValue(true)
            }

            override fun failure(data: Pair<TrainingProgram, Boolean>?, message: String) {
                super.failure(data, message)
                loading.postValue(false)
                // A failure still publishes whatever data came with the error, which may be null.
                pairLive.postValue(data)
            }

            override fun onSuccess(data: Pair<TrainingProgram, Boolean>) {
                loading.postValue(false)
                pairLive.postValue(data)
            }
        })
    }

    fun loadSelectedProgram(context: Context) {
        // Reads the id that is current right now, or empty if there is none. setWorkoutId sets
        // the id at once on the main thread, and posts it from other threads.
        val source = getProgramRepo(context).fetchWorkoutSession(workoutIdLive.value?:"", facilityId)
        programLive.addSource(source,object: ResourceObserver<DisplayWorkout>() {
            override fun onLoading() {
                super.onLoading()
                loading.postValue(true)
            }

            override fun failure(data: DisplayWorkout?, message: String) {
                super.failure(data, message)
                // A failure only clears the loading flag, and programLive keeps its last value.
                loading.postValue(false)
            }

            override fun onSuccess(data: DisplayWorkout) {
                loading.postValue(false)
                programLive.postValue(data)
            }
        })


    }

    /**
     * Starts as loading and settles once: true if the session's selected facility has the tag
     * "tp_wizard", e.g. ["tp_wizard", "gym"] gives true. The source is removed on its first
     * result, so later emissions are ignored. The facility comes from FacilitySession, not from
     * setSelection.
     */
    fun checkWizardAvailable(context: Context) : LiveData<Resource<Boolean>> {
        val result = MediatorLiveData<Resource<Boolean>>()
        // Set directly rather than posted, so this method has to be called on the main thread.
        result.value = Resource.loading()
        val source = getUserRepo(context).getFacilityTags(FacilitySession.SELECTED_FACILITY_ID)
        result.addSource(source,object:ResourceObserver<List<String>>() {

            override fun failure(data: List<String>?, message: String) {
                result.removeSource(source)
                result.value = Resource.error(message, false)
            }

            override fun onSuccess(data: List<String>) {
                result.removeSource(source)
                result.value = Resource.success(data.contains("tp_wizard"))
            }
        })
        return result
    }

    /**
     * The returned LiveData gets true on OK and false on Cancel; nothing is posted if the dialog
     * closes any other way.
     */
    fun showConfirmDialog(context: FragmentActivity): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        val dialog = MaterialDialog(context)
        dialog.lifecycleOwner(context)
        dialog.message(R.string.confirm_new_training_program_msg)
        dialog.positiveButton(R.string.common_ok) {
            response.postValue(true)
            // Confirming also starts the copy, whose result arrives on statusLive.
            copyTrainingProgram(context)
        }
        dialog.negativeButton(R.string.common_cancel) {
            response.postValue(false)
        }
        dialog.show()
        return response
    }

    private fun copyTrainingProgram(context: Context) {
        // Uses the ids from setSelection; the string the source delivers is published on
        // statusLive, or an empty string when a failure brings no data.
        val source = getProgramRepo(context).fetchTrainingProgramName(trainingProgramId, facilityId)
        statusLive.addSource(source, object : ResourceObserver<String>() {

            override fun onLoading() {
                super.onLoading()
                loading.postValue(true)
            }
            override fun failure(data: String?, message: String) {
                super.failure(data, message)
                loading.postValue(false)
                statusLive.postValue(data ?: "")
            }

            override fun onSuccess(data: String) {
                loading.postValue(false)
                statusLive.postValue(data)
            }
        })
    }

    fun setWorkoutId(workoutId: String) {
        // On the main thread the value is set at once; from other threads it is posted and
        // lands on the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            workoutIdLive.value = workoutId
        } else {
            workoutIdLive.postValue(workoutId)
        }
    }
}
