/*
 * Holds the form for adding a manually entered physical activity and sends it to the training
 * repository on save. Setters and the time helpers fill LiveData fields for start date, location,
 * distance and duration. save reads those fields and calls trackPhysicalActivity. At construction,
 * both mediators are tied to repository result streams, and both streams share the _valid and
 * _error outputs. loadProgram must run before save, because save sends whatever id loadProgram
 * last stored.
 */
package addactivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.facility.FacilitySession
import app.livedata.util.observeResource
import app.prefs.getCalendarField
import app.resource.Resource
import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityLocation
import mapping.toMeasureBuilder
import remote.TrainingProgramApi
import training.repository.TrainingProgramRepository
import java.util.Calendar
import java.util.Date

class AddActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val trainingRepository = TrainingProgramRepository(
        TrainingProgramStorage(application),
        TrainingProgramApi(application, VersionInfo)
    )

    /**
     * Starts empty and is changed only by loadProgram, so a save before any load sends an empty
     * id.
     */
    private var currentId = ""

    private val _program = MediatorLiveData<TrackingActivity>()
    val program: LiveData<TrackingActivity> get() = _program

    private val _workout = MediatorLiveData<ActivityListState>()
    val workout: LiveData<ActivityListState> get() = _workout

    private val _startDate = MutableLiveData<Date>()
    val startDate: LiveData<Date> get() = _startDate

    private val _location = MutableLiveData<AddActivityLocation>()
    val location: LiveData<AddActivityLocation> get() = _location

    private val _duration = MutableLiveData<MeasureSource>()
    val duration: LiveData<MeasureSource> get() = _duration

    private val _distance = MutableLiveData<MeasureSource>()
    val distance: LiveData<MeasureSource> get() = _distance

    private val _valid = MutableLiveData<Boolean>()
    val valid: LiveData<Boolean> get() = _valid

    private val _error = MutableLiveData<Pair<Boolean, String?>>()
    val error: LiveData<Pair<Boolean, String?>> get() = _error

    /**
     * The two streams are attached once for the ViewModel's lifetime, so _valid and _error may be
     * updated from either source.
     */
    init {
        _program.observeResource(
            trainingRepository.activityResults,
            _valid,
            _error
        )
        _workout.observeResource(
            trainingRepository.trackingResults,
            _valid,
            _error
        )
    }

    fun save() {
        // An unset location counts as not gym, the same as any value other than Gym.
        val gym = _location.value == AddActivityLocation.Gym
        // With no start date chosen, the moment of saving is used.
        val date = _startDate.value ?: Date()
        // Distance and duration stay null when never set; those are left out of the measure list.
        val distance = _distance.value?.toMeasureBuilder()
        val duration = _duration.value?.toMeasureBuilder()
        trainingRepository.trackPhysicalActivity(
            FacilitySession.SELECTED_FACILITY_ID,
            currentId, gym, date, listOfNotNull(distance, duration)
        )
    }

    /**
     * Keeps the day picked in calendar and copies in the hour and minute already chosen; for
     * example, start 09:30 Monday with calendar on Friday gives Friday 09:30. With no start date
     * yet, calendar's own time stays. The passed calendar is changed in place.
     */
    fun fillCalendar(calendar: Calendar) {
        startDate.value?.also { calendar.set(Calendar.HOUR_OF_DAY, it.getCalendarField(Calendar.HOUR_OF_DAY)) }
        startDate.value?.also { calendar.set(Calendar.MINUTE, it.getCalendarField(Calendar.MINUTE)) }
        _startDate.value = calendar.time
    }

    fun setDistance(distance: MeasureSource) {
        _distance.value = distance
    }

    fun setDuration(duration: MeasureSource) {
        _duration.value = duration
    }

    fun setLocation(location: AddActivityLocation) {
        _location.value = location
    }

    /**
     * The reverse of fillCalendar: it keeps the day of the current start date, or today, and
     * replaces only hour and minute, so seconds and milliseconds stay from that date.
     */
    fun setStartTime(hour: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = startDate.value ?: Date()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        _startDate.value = calendar.time
    }

    /**
     * currentId is set as soon as the fetch is started, before its result arrives.
     */
    fun loadProgram(id: String): LiveData<Resource<TrackingActivity>> {
        val result = trainingRepository.fetchPhysicalActivity(id)
        currentId = id
        return result
    }
}
