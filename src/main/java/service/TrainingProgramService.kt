/*
 * Declares the training-programme calls as plain functions, each returning its reply wrapped in
 * ApiResponse. The small nested classes are reply bodies for calls whose payload is a single
 * field; the remaining calls return model types directly. Most calls are scoped by a facility id;
 * getAspirationMap and getPhysicalActivity take none.
 */
package service

import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationsModel
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.SuggestedTrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingSession
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import java.util.Date

/**
 * Remote side of the training programme repository: the wizard's filters and plans, the
 * programmes, the workouts and the tracked activities. Calls block the calling thread.
 */
interface TrainingProgramService {

    /**
     * Reply body of both plan queries; items is nullable, so a reply may carry no list at all
     * rather than an empty one.
     */
    class TrainingPlans(val items: List<TrainingPlanItem>?)

    /**
     * The name is nullable, so a reply may carry no name.
     */
    class TrainingProgramName(val name: String?)

    /**
     * The model is nullable here; it is the same type getAspirationTrainingPlans takes as input.
     */
    class AspirationMap(val aspirationMap: AspirationsModel?)

    /**
     * The programme is declared non-null, as are the session and activity in the two wrappers
     * below, unlike the nullable wrappers above.
     */
    class SuggestedProgram(val trainingProgram: TrainingProgram)

    class WorkoutSession(val workoutSession: TrainingSession)

    class PhysicalActivityDetails(val trackingActivity: TrackingActivity)

    /**
     * facilityUrl may be null while facilityId is required.
     */
    fun getTrainingPlanFilters(facilityUrl: String?, facilityId: String): ApiResponse<TrainingWizardData>

    /**
     * isGym is optional; the tracked values travel as MeasureBuilder entries, and the reply is an
     * activity list state rather than the tracked activity itself.
     */
    fun trackActivity(
        facilityId: String,
        physicalActivityId: String,
        isGym: Boolean?,
        performedOn: Date,
        properties: List<MeasureBuilder>
    ): ApiResponse<ActivityListState>

    /**
     * text, from and to are all optional; filter is a non-null list of activity types, though the
     * type allows it to be empty.
     */
    fun searchActivities(
        facilityId: String,
        text: String?,
        from: Int?,
        to: Int?,
        filter: List<NewTrackingActivityTypes>
    ): ApiResponse<ActivitySearchResult>

    /**
     * Every wizard criterion is optional, but from and to are required here, unlike in
     * searchActivities.
     */
    fun getTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        specificGoal: SpecificGoal?,
        from: Int,
        to: Int
    ): ApiResponse<TrainingPlans>

    /**
     * Same shape as getTrainingPlans with an aspirations model in place of the specific goal; both
     * return TrainingPlans.
     */
    fun getAspirationTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        aspirations: AspirationsModel?,
        from: Int,
        to: Int
    ): ApiResponse<TrainingPlans>

    /**
     * Takes the programme id first and the facility id second, as do getSuggestedPrograms and
     * getWorkoutSession; most other calls have no second id.
     */
    fun getTrainingProgramName(trainingProgramId: String, facilityId: String): ApiResponse<TrainingProgramName>

    fun getAspirationMap(): ApiResponse<AspirationMap>

    fun getSuggestedPrograms(trainingProgramId: String, facilityId: String): ApiResponse<SuggestedProgram>

    fun getWorkoutSession(workoutId: String, facilityId: String): ApiResponse<WorkoutSession>

    /**
     * Returns the list directly rather than through a wrapper class.
     */
    fun getFeaturedPrograms(facilityId: String): ApiResponse<List<SuggestedTrainingProgram>>

    fun getPhysicalActivity(physicalActivityId: String): ApiResponse<PhysicalActivityDetails>
}
