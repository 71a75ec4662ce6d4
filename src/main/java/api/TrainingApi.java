/*
 * Declares one synchronous call per operation. Each call takes a request object from the SDK's
 * user input package, returns the reply through a parser from app.training.json2, and may throw
 * IOException. Eight calls take an extra int timeout. ActivitiesByDatesRequest, CountersRequest
 * and MoveTrendsRequest each appear in two methods: one with the timeout and one without, and each
 * pair shares a reply parser type.
 */
package api;

import app.training.json2.ActivityParser;
import app.training.json2.AnyValueParser;
import app.training.json2.AssessmentParser;
import app.training.json2.BadgeParser;
import app.training.json2.BookingParser;
import app.training.json2.BooleanFlagParser;
import app.training.json2.CategoryParser;
import app.training.json2.ChallengeParser;
import app.training.json2.ClassParser;
import app.training.json2.CoachParser;
import app.training.json2.ConfirmationParser;
import app.training.json2.DeviceParser;
import app.training.json2.ExerciseListParser;
import app.training.json2.ExerciseParser;
import app.training.json2.FeedbackParser;
import app.training.json2.FlagParser;
import app.training.json2.GoalParser;
import app.training.json2.HistoryParser;
import app.training.json2.LocationParser;
import app.training.json2.MeasurementParser;
import app.training.json2.NoteParser;
import app.training.json2.ObjectParser;
import app.training.json2.PlanParser;
import app.training.json2.ProfileParser;
import app.training.json2.ProgramParser;
import app.training.json2.ProgressParser;
import app.training.json2.RatingParser;
import app.training.json2.RecordParser;
import app.training.json2.ReminderParser;
import app.training.json2.ReportParser;
import app.training.json2.ResourceParser;
import app.training.json2.ResultFlagParser;
import app.training.json2.ReviewParser;
import app.training.json2.RoutineParser;
import app.training.json2.ScheduleParser;
import app.training.json2.ScoreParser;
import app.training.json2.SessionParser;
import app.training.json2.SetListParser;
import app.training.json2.SetParser;
import app.training.json2.StringParser;
import app.training.json2.SubscriptionParser;
import app.training.json2.SummaryParser;
import app.training.json2.TargetParser;
import app.training.json2.TemplateParser;
import app.training.json2.ToggleParser;
import app.training.json2.TrackerParser;
import app.training.json2.TrainerParser;
import app.training.json2.TrainingSessionParser;
import app.training.json2.WorkoutListParser;
import app.training.json2.WorkoutParser;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActionPlanItemRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivitiesByDatesRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivityByEquipmentRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ActivityOverviewRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.AddEquipmentsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.AddUserSessionActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.AspirationSearchRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.AssignProgramRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.BaseRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.CaloriesTrendsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.CountersRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.CurrentSessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.DailyActionPlanRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.DailyOverviewRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.DeletePhysicalActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.DeleteUserSessionActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.DistanceTrendsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.EquipmentRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.EquipmentSearchRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.HeartRatePointsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.HrSessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.LibraryProgramRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.LibrarySessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MarkActivitiesDoneRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MoveTrendsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovementTrackerImportRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovergyRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovergyTrendRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.NewActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RecentActivitiesRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RemoveDoneRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RemoveEquipmentsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SavePhysicalActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SaveTrackingResultRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SimpleWorkoutsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.StartFreeSessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.StartWorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SuggestedWorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.ThirdPartyImportRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.TrackingSearchRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.TrainingPlanFiltersRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.TrainingProgramRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.UpdateSessionActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.UpdateTrackingActivityRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.UserProgramSearchRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDetailsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDoneInput;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDoneRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutsSyncRequest;
import java.io.IOException;

/**
 * The Training/User operations of the RPC service (Training/User/{userId}/{method}), as UserTrainingClient posts them: each returns the parsed reply envelope.
 */
public interface TrainingApi {
    /**
     * Reads the day's action plan. Marking one of its items done goes through
     * markActionPlanItemDone with a separate ActionPlanItemRequest.
     */
    DeviceParser fetchDailyActionPlan(DailyActionPlanRequest req) throws IOException;

    /**
     * Deletes a single performed activity through DeletePhysicalActivityRequest.
     * deletePerformedPhysicalActivities uses RemoveDoneRequest instead, and the two request types
     * are not interchangeable.
     */
    ScheduleParser deletePerformedPhysicalActivity(DeletePhysicalActivityRequest req) throws IOException;

    /**
     * Together with addUserWorkoutSessionPhysicalActivity and
     * updateUserWorkoutSessionPhysicalActivity, this changes a session's activities. Each of the
     * three takes its own request type and replies through a different parser.
     */
    ResultFlagParser deleteUserWorkoutSessionPhysicalActivity(DeleteUserSessionActivityRequest req) throws IOException;

    /**
     * This reads a heart-rate session. Writing one goes through storeHrSession with a
     * HeartRatePointsRequest.
     */
    SetListParser fetchHrSession(HrSessionRequest req) throws IOException;

    ReportParser fetchLibraryUserTrainingProgram(LibraryProgramRequest req) throws IOException;

    TrainingSessionParser fetchLibraryUserWorkoutSession(LibrarySessionRequest req) throws IOException;

    /**
     * The request parameter is an UpdateTrackingActivityRequest, even though this call reads
     * result details.
     */
    AssessmentParser fetchTrackingActivityResultDetails(UpdateTrackingActivityRequest req) throws IOException;

    HistoryParser fetchTrainingPlanSearchFilters(TrainingPlanFiltersRequest req) throws IOException;

    StringParser importActivityFromThirdParties(ThirdPartyImportRequest req) throws IOException;

    /**
     * Both third-party imports, this one and importActivityFromThirdParties, take their own
     * request type. Their replies are parsed as BooleanFlagParser and StringParser respectively.
     */
    BooleanFlagParser importThirdPartiesMovementTracker(MovementTrackerImportRequest req) throws IOException;

    SessionParser markActionPlanItemDone(ActionPlanItemRequest req) throws IOException;

    /**
     * Three done-marking calls take different inputs: this one takes MarkActivitiesDoneRequest,
     * markWorkoutAsDone takes WorkoutDoneRequest, and markPhysicalActivityAsDone takes
     * WorkoutDoneInput.
     */
    ProgramParser markPhysicalActivitiesAsDone(MarkActivitiesDoneRequest req) throws IOException;

    /**
     * This is the untimed form. fetchMoveTrendsForDays takes the same MoveTrendsRequest plus a
     * timeout and also replies through ActivityParser.
     */
    ActivityParser fetchMoveTrends(MoveTrendsRequest req) throws IOException;

    MeasurementParser fetchMovergyLevelTrend(MovergyTrendRequest req) throws IOException;

    /**
     * The user's own equipment list. Equipment is changed with addUserEquipments and
     * removeUserEquipments, each with its own request type.
     */
    CategoryParser fetchMyEquipment(EquipmentRequest req) throws IOException;

    SubscriptionParser newUserPhysicalActivity(NewActivityRequest req) throws IOException;

    ConfirmationParser removeUserEquipments(RemoveEquipmentsRequest req) throws IOException;

    BookingParser savePerformedPhysicalActivity(SavePhysicalActivityRequest req) throws IOException;

    NoteParser saveTrackingActivityResult(SaveTrackingResultRequest req) throws IOException;

    /**
     * Equipment searches are split: this one finds equipment, and
     * searchPhysicalActivitiesByEquipment finds activities for it through
     * ActivityByEquipmentRequest.
     */
    SummaryParser searchEquipment(EquipmentSearchRequest req) throws IOException;

    TrainerParser searchPhysicalActivitiesByEquipment(ActivityByEquipmentRequest req) throws IOException;

    TemplateParser searchRecentPhysicalActivities(RecentActivitiesRequest req) throws IOException;

    ResourceParser searchTrackingActivities(TrackingSearchRequest req) throws IOException;

    /**
     * Program searches come in two forms. This one takes UserProgramSearchRequest, and
     * searchUserTrainingProgramByAspiration takes AspirationSearchRequest and replies through
     * ReviewParser.
     */
    RatingParser searchUserTrainingProgram(UserProgramSearchRequest req) throws IOException;

    ReviewParser searchUserTrainingProgramByAspiration(AspirationSearchRequest req) throws IOException;

    GoalParser markWorkoutAsDone(WorkoutDoneRequest req) throws IOException;

    /**
     * The reply to storing heart-rate points is read through AnyValueParser.
     */
    AnyValueParser storeHrSession(HeartRatePointsRequest req) throws IOException;

    /**
     * startWorkoutSession and startFreeSession open sessions from different request types.
     * fetchCurrentWorkoutSession reads the open one, and closeWorkoutSession ends it.
     */
    WorkoutListParser startWorkoutSession(StartWorkoutRequest req) throws IOException;

    ScoreParser updateUserWorkoutSessionPhysicalActivity(UpdateSessionActivityRequest req) throws IOException;

    ObjectParser startFreeSession(StartFreeSessionRequest req) throws IOException;

    /**
     * The first of the calls that take an int timeout alongside the request. Each caller supplies
     * the value on every call.
     */
    FeedbackParser fetchCaloriesTrends(CaloriesTrendsRequest req, int timeout) throws IOException;

    ExerciseListParser fetchFacilityTrainingProgram(TrainingProgramRequest req) throws IOException;

    /**
     * An activity overview across a date range, with a caller-supplied timeout.
     */
    WorkoutParser fetchActivityOverviewByDates(ActivityOverviewRequest req, int timeout) throws IOException;

    ClassParser suggestWorkout(SuggestedWorkoutRequest req) throws IOException;

    /**
     * Same request and reply types as fetchMoveTrends, with a timeout added.
     */
    ActivityParser fetchMoveTrendsForDays(MoveTrendsRequest req, int timeout) throws IOException;

    PlanParser fetchCurrentWorkoutSession(CurrentSessionRequest req) throws IOException;

    ReminderParser fetchMyMovergy(MovergyRequest req) throws IOException;

    TargetParser fetchWorkouts(WorkoutsSyncRequest req) throws IOException;

    LocationParser deletePerformedPhysicalActivities(RemoveDoneRequest req) throws IOException;

    BadgeParser fetchTrainingTargets(SimpleWorkoutsRequest req) throws IOException;

    RoutineParser markPhysicalActivityAsDone(WorkoutDoneInput req) throws IOException;

    /**
     * Reads one performed workout session, with a caller-supplied timeout.
     */
    TrackerParser fetchPerformedWorkoutSession(WorkoutDetailsRequest req, int timeout) throws IOException;

    /**
     * Same CountersRequest and ChallengeParser as fetchCounters, with a timeout added.
     */
    ChallengeParser fetchCountersForDays(CountersRequest req, int timeout) throws IOException;

    ProgressParser fetchDistanceTypeTrends(DistanceTrendsRequest req, int timeout) throws IOException;

    RecordParser fetchWorkout(WorkoutRequest req) throws IOException;

    /**
     * A single day's activity overview, with a caller-supplied timeout.
     */
    ProfileParser fetchDailyActivityOverview(DailyOverviewRequest req, int timeout) throws IOException;

    /**
     * Takes BaseRequest rather than a request type of its own.
     */
    CoachParser closeWorkoutSession(BaseRequest req) throws IOException;

    /**
     * Same request and reply types as fetchActivitiesByDatesAll, but this form takes a timeout.
     */
    ExerciseParser fetchActivitiesByDates(ActivitiesByDatesRequest req, int timeout) throws IOException;

    /**
     * The untimed form of fetchActivitiesByDates, with the same ActivitiesByDatesRequest and
     * ExerciseParser.
     */
    ExerciseParser fetchActivitiesByDatesAll(ActivitiesByDatesRequest req) throws IOException;

    FlagParser addUserEquipments(AddEquipmentsRequest req) throws IOException;

    ToggleParser addUserWorkoutSessionPhysicalActivity(AddUserSessionActivityRequest req) throws IOException;

    /**
     * Assigns a training program through AssignProgramRequest. Its reply is read through
     * SetParser.
     */
    SetParser assignTrainingProgram(AssignProgramRequest req) throws IOException;

    /**
     * The untimed form of fetchCountersForDays.
     */
    ChallengeParser fetchCounters(CountersRequest req) throws IOException;
}
