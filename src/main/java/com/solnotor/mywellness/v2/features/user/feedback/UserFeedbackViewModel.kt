package com.solnotor.mywellness.v2.features.user.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.facility.FacilitySession
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.UserRepository
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic

/**
 * The app's rating survey (UserRatingActivity and its fragments share it): each topic's rating is
 * sent as the user's feedback on that topic; once all are sent the survey's result is given, and
 * "tell us more" leads to a written feedback on the topic rated lowest.
 */
class UserFeedbackViewModel(application: Application) : AndroidViewModel(application) {

    /** The ratings of one survey, each a UserRating value. */
    data class SurveyResult(val workout: Int, val results: Int, val classBooking: Int, val outdoorTracking: Int)

    private val repository = UserRepository(application, UserStorage(application), UserService(application, VersionInfo))

    private val survey = MediatorLiveData<SurveyResult?>()
    val surveyResult: LiveData<SurveyResult?> = survey

    private val tellUsMoreData = MutableLiveData<Boolean?>()
    val tellUsMore: LiveData<Boolean?> = tellUsMoreData

    private var submitted: SurveyResult? = null

    fun submit(result: SurveyResult) {
        submitted = result
        val sending = ratings(result).map { (topic, rating) ->
            repository.sendUserFeedback(FacilitySession.SELECTED_FACILITY_ID, "", topic, rating, null, null, null,
                FeedbackTypes._Undefined)
        }
        val sent = HashSet<LiveData<*>>()
        sending.forEach { source ->
            survey.addSource(source) { resource ->
                if (resource.status == Status.LOADING) return@addSource
                survey.removeSource(source)
                // a rating that failed to go leaves the survey open
                if (resource.status == Status.SUCCESS && resource.data == true) sent.add(source)
                if (sent.size == sending.size) survey.value = result
            }
        }
    }

    /** The user asks to tell more after the survey. */
    fun complete() {
        tellUsMoreData.value = true
    }

    /** The key of the topic the written feedback is about: the one rated lowest, else Other. */
    fun getFeedbackId(): String =
        submitted?.let { result -> ratings(result).minByOrNull { it.second }?.first?.key } ?: UserFeedbackTopic.Other.key

    private fun ratings(result: SurveyResult) = listOf(
        UserFeedbackTopic.Workout to result.workout,
        UserFeedbackTopic.Results to result.results,
        UserFeedbackTopic.ClassBooking to result.classBooking,
        UserFeedbackTopic.OutdoorTracking to result.outdoorTracking,
    )
}
