/*
 * Wraps the per-user Training endpoints. Each method POSTs one request object to a URL built by
 * client.getUrl from the user id and an operation name, then turns the reply body into a parser
 * object through that parser's static fromJson. Every endpoint method except saveTrainingSession
 * follows the same sequence. It reads a token from SessionTokenStore when useDeviceAuth is set, or
 * otherwise from AccountTokens when an account is present, and puts it on the request (and, in
 * account mode, into headers). It then sends, returns null on a null body, and writes any token
 * found in the reply back to the same store. Because of that write-back, the stored token is state
 * shared by all calls on the instance, and each parsed reply can replace it for the next call.
 * Endpoints differ in whether getUrl receives this.version or null, and in whether they go through
 * client.request or, for the ones taking a timeout, client.send.
 */
package app.training;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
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
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovementTrackerImportRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovergyRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MovergyTrendRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.MoveTrendsRequest;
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

import com.solnotor.mywellness.sdk.android.training.service.user.input.TrainingSessionInput;
import app.training.json2.TrainingSessionResultParser;
import java.io.IOException;
import java.util.HashMap;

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
import app.training.json2.ReminderParser;
import app.training.json2.ReportParser;
import app.training.json2.ResourceParser;
import app.training.json2.ResultFlagParser;
import app.training.json2.RatingParser;
import app.training.json2.RecordParser;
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
import app.training.json2.TrackerParser;
import app.training.json2.TrainerParser;
import app.training.json2.TrainingSessionParser;
import app.training.json2.ToggleParser;
import app.training.json2.WorkoutListParser;
import app.training.json2.WorkoutParser;
import api.TrainingApi;
import app.account.AccountTokens;
import xi.ApiClient;
import app.account.SessionTokenStore;

public class UserTrainingClient implements TrainingApi {
  /**
   * Holds the current Authorization value, "Bearer " plus the account token. It is written before
   * each account-mode call when a token exists and again when a reply returns a new token.
   * Device-mode calls never write to it. Being protected and an instance field, it carries the
   * last value across all methods of this object.
   */
  protected HashMap<String, String> headers = new HashMap<String, String>();
  
  /**
   * Android context passed to SessionTokenStore and AccountTokens on every token read and write.
   */
  private Context context;
  
  /**
   * Passed as the first getUrl argument by the versioned endpoints; the remaining endpoints pass
   * null in that position instead.
   */
  private String version;
  
  /**
   * Placed in every endpoint URL and also handed to describeRequest; it is fixed for the life of
   * the instance.
   */
  private String userId;
  
  /**
   * Selects the token source. When true, tokens are read from and saved to SessionTokenStore, no
   * Authorization header is written, and the account is ignored. When false, the account branch
   * runs. The constructor sets it to false.
   */
  private boolean useDeviceAuth;
  
  /**
   * Account whose token AccountTokens reads and rotates. If it is null and useDeviceAuth is false,
   * no token is set on the request, headers are left unchanged, and any token in the reply is
   * dropped.
   */
  private Account account;
  
  /**
   * Transport that builds every URL and performs every POST. It is public and not final, so code
   * holding the instance can swap it between calls.
   */
  public ApiClient client;
  
  /**
   * Stores the collaborators exactly as given, with no null checks. A null client or context fails
   * only later, when a method first uses it. Starts in account mode because useDeviceAuth is set
   * to false here.
   */
  public UserTrainingClient(Context context, ApiClient client, String version, String userId, Account account) {
    this.client = client;
    this.context = context;
    this.version = version;
    this.userId = userId;
    this.useDeviceAuth = false;
    this.account = account;
  }
  
  // Always empty; no request description is produced.
  private String describeRequest(Object request, String domain, String client, String method, String userId) {
    // Every endpoint passes this result as the fourth argument of client.request or client.send,
    // so that argument is the empty string on each call.
    return "";
  }
  
  /**
   * POSTs to DailyActionPlan with this.version and returns the body parsed as DeviceParser, or
   * null when there is no body. Trace with an account: AccountTokens holds T1, so the request gets
   * T1 and headers gets "Bearer T1". The reply carries T2, which is saved to AccountTokens and
   * headers, so the next call of any method on this object reads T2.
   */
  public DeviceParser fetchDailyActionPlan(DailyActionPlanRequest req) throws IOException {
    // getUrl receives the version, the fixed "Training" and "User" parts, this.userId and the
    // operation name, and assembles the URL from them.
    String url = client.getUrl(this.version, "Training", "User", this.userId, "DailyActionPlan");
    // Device mode wins: when useDeviceAuth is true, the account branch is skipped even if an
    // account was supplied.
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      // setToken is called even when the store returns null, so the request then carries a null
      // token. This branch writes no header.
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      // The token is applied before req.getBody() is read below, so the body sent is obtained
      // after the token is in place.
      req.setToken(token);
      // Only a non-null token updates the header; with a null token, headers keeps whatever
      // Authorization value an earlier call left.
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token);
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DailyActionPlan", this.userId);
    // Blocking POST. An IOException from the client propagates to the caller before any token is
    // saved.
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    // With a null body nothing is parsed and the stored token stays as it was, so a failed reply
    // does not disturb authentication for later calls.
    if (responseBody == null)
      return null; 
    // A new DateDeserializer is built for each call and handed to fromJson together with the raw
    // body.
    DeviceParser resultObject = DeviceParser.fromJson(responseBody, new DateDeserializer());
    // The reply's token drives rotation: it is written back to the same store the outgoing token
    // came from.
    String tokenVal = resultObject.getToken();
    // A null reply token leaves the stored token in place. In device mode the reply token is saved
    // but headers is not touched.
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      // Keeps headers in step with the token just saved, so both hold the newest value.
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Same flow as fetchDailyActionPlan against DeletePerformedPhysicalActivity. Here getUrl
   * receives null instead of this.version, and the body is parsed as ScheduleParser. A null body
   * returns null without touching the stored token.
   */
  public ScheduleParser deletePerformedPhysicalActivity(DeletePhysicalActivityRequest req) throws IOException {
    // The null first argument marks this as one of the unversioned endpoints; this.version is not
    // used for this URL.
    String url = client.getUrl(null, "Training", "User", this.userId, "DeletePerformedPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token);
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DeletePerformedPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ScheduleParser resultObject = ScheduleParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends a DeleteUserSessionActivityRequest to DeleteUserWorkoutSessionPhysicalActivity with a
   * null version and returns a ResultFlagParser. Token handling matches the other endpoints: the
   * token goes out before the send and is rotated from the reply after parsing.
   */
  public ResultFlagParser deleteUserWorkoutSessionPhysicalActivity(DeleteUserSessionActivityRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "DeleteUserWorkoutSessionPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token);
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DeleteUserWorkoutSessionPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ResultFlagParser resultObject = ResultFlagParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Reads from GetHrSession on the versioned URL and parses the body as SetListParser.
   * storeHrSession writes to the matching StoreHrSession endpoint; both use this.version.
   */
  public SetListParser fetchHrSession(HrSessionRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetHrSession");
    // The mode check is repeated in every method rather than cached, so switching useDeviceAuth or
    // the stored token affects the very next call.
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token);
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetHrSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    SetListParser resultObject = SetListParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs a LibraryProgramRequest to GetLibraryUserTrainingProgram with this.version and returns a
   * ReportParser. A reply without a token leaves both the store and headers unchanged.
   */
  public ReportParser fetchLibraryUserTrainingProgram(LibraryProgramRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetLibraryUserTrainingProgram");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetLibraryUserTrainingProgram", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ReportParser resultObject = ReportParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs a LibrarySessionRequest to GetLibraryUserWorkoutSession with this.version and parses the
   * result with TrainingSessionParser. The flow is otherwise the shared one: token on the request,
   * POST, null check, parse, rotate.
   */
  public TrainingSessionParser fetchLibraryUserWorkoutSession(LibrarySessionRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetLibraryUserWorkoutSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetLibraryUserWorkoutSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    TrainingSessionParser resultObject = TrainingSessionParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends an UpdateTrackingActivityRequest to GetTrackingActivityResultDetails on the versioned
   * URL and returns an AssessmentParser. The request type and the operation name differ in
   * wording; the method uses them as given.
   */
  public AssessmentParser fetchTrackingActivityResultDetails(UpdateTrackingActivityRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetTrackingActivityResultDetails");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetTrackingActivityResultDetails", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    AssessmentParser resultObject = AssessmentParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Fetches from GetTrainingPlanSearchFilters with a null version and parses the body as
   * HistoryParser. Like every method here, it assumes fromJson yields an object, since getToken is
   * called on it right away.
   */
  public HistoryParser fetchTrainingPlanSearchFilters(TrainingPlanFiltersRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "GetTrainingPlanSearchFilters");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetTrainingPlanSearchFilters", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    HistoryParser resultObject = HistoryParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a ThirdPartyImportRequest to ImportActivityFromThirdParties with a null version and
   * returns a StringParser. The token read before the send comes from whichever store the current
   * mode selects.
   */
  public StringParser importActivityFromThirdParties(ThirdPartyImportRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "ImportActivityFromThirdParties");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "ImportActivityFromThirdParties", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    StringParser resultObject = StringParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a MovementTrackerImportRequest to ImportThirdPartiesMovementTracker with a null version
   * and parses a BooleanFlagParser. The account token is rotated from the reply just as for read
   * endpoints.
   */
  public BooleanFlagParser importThirdPartiesMovementTracker(MovementTrackerImportRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "ImportThirdPartiesMovementTracker");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "ImportThirdPartiesMovementTracker", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    BooleanFlagParser resultObject = BooleanFlagParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Marks an action plan item via MarkActionPlanItemDone with a null version; the reply is parsed
   * as SessionParser. A null body yields null, so callers must handle a null result as well as an
   * IOException.
   */
  public SessionParser markActionPlanItemDone(ActionPlanItemRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "MarkActionPlanItemDone");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MarkActionPlanItemDone", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    SessionParser resultObject = SessionParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends a MarkActivitiesDoneRequest to MarkPhysicalActivitiesAsDone using this.version and
   * returns a ProgramParser. markPhysicalActivityAsDone further down targets a separate, singular
   * operation name with a different request type.
   */
  public ProgramParser markPhysicalActivitiesAsDone(MarkActivitiesDoneRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MarkPhysicalActivitiesAsDone");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MarkPhysicalActivitiesAsDone", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ProgramParser resultObject = ProgramParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs a MoveTrendsRequest to MoveTrends on the versioned URL through client.request and
   * returns an ActivityParser. fetchMoveTrendsForDays reaches the same endpoint but adds a caller
   * timeout.
   */
  public ActivityParser fetchMoveTrends(MoveTrendsRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MoveTrends");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MoveTrends", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ActivityParser resultObject = ActivityParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Fetches MovergyLevelTrend with this.version and parses the body as MeasurementParser. As
   * elsewhere, the DateDeserializer given to fromJson is newly created for this call.
   */
  public MeasurementParser fetchMovergyLevelTrend(MovergyTrendRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MovergyLevelTrend");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MovergyLevelTrend", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    MeasurementParser resultObject = MeasurementParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs an EquipmentRequest to MyEquipment with a null version and returns a CategoryParser.
   * addUserEquipments and removeUserEquipments target the AddUserEquipments and
   * RemoveUserEquipments operations, also with a null version.
   */
  public CategoryParser fetchMyEquipment(EquipmentRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "MyEquipment");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MyEquipment", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    CategoryParser resultObject = CategoryParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Creates an activity through NewUserPhysicalActivity on the versioned URL and returns the body
   * parsed as SubscriptionParser. Tokens are applied before the send and rotated after the parse.
   */
  public SubscriptionParser newUserPhysicalActivity(NewActivityRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "NewUserPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "NewUserPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    SubscriptionParser resultObject = SubscriptionParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends a RemoveEquipmentsRequest to RemoveUserEquipments with a null version and returns a
   * ConfirmationParser. If the account is null and device mode is off, the request is sent without
   * a token being set here.
   */
  public ConfirmationParser removeUserEquipments(RemoveEquipmentsRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "RemoveUserEquipments");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "RemoveUserEquipments", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ConfirmationParser resultObject = ConfirmationParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Saves a performed activity through SavePerformedPhysicalActivity with this.version and returns
   * a BookingParser. deletePerformedPhysicalActivity and deletePerformedPhysicalActivities reach
   * related operations without a version.
   */
  public BookingParser savePerformedPhysicalActivity(SavePhysicalActivityRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "SavePerformedPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SavePerformedPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    BookingParser resultObject = BookingParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a SaveTrackingResultRequest to SaveTrackingActivityResult with a null version and parses
   * a NoteParser. The reply token, when present, becomes the token used by the next call.
   */
  public NoteParser saveTrackingActivityResult(SaveTrackingResultRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SaveTrackingActivityResult");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SaveTrackingActivityResult", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    NoteParser resultObject = NoteParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Searches via SearchEquipment with a null version and returns a SummaryParser. Rotation runs
   * after parsing, so if fromJson throws, the stored token is not replaced.
   */
  public SummaryParser searchEquipment(EquipmentSearchRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SearchEquipment");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchEquipment", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    SummaryParser resultObject = SummaryParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends an ActivityByEquipmentRequest to SearchPhysicalActivitiesByEquipment with a null version
   * and parses the body as TrainerParser. Authentication follows the shared two-mode branch.
   */
  public TrainerParser searchPhysicalActivitiesByEquipment(ActivityByEquipmentRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SearchPhysicalActivitiesByEquipment");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchPhysicalActivitiesByEquipment", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    TrainerParser resultObject = TrainerParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Queries SearchRecentPhysicalActivities with a null version and returns a TemplateParser. A
   * null body short-circuits to null before any parser is touched.
   */
  public TemplateParser searchRecentPhysicalActivities(RecentActivitiesRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SearchRecentPhysicalActivities");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchRecentPhysicalActivities", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    TemplateParser resultObject = TemplateParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Searches through SearchTrackingActivities on the versioned URL and returns a ResourceParser.
   * In device mode the token is both read from and saved to SessionTokenStore, and headers is left
   * alone.
   */
  public ResourceParser searchTrackingActivities(TrackingSearchRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "SearchTrackingActivities");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchTrackingActivities", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ResourceParser resultObject = ResourceParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs a UserProgramSearchRequest to SearchUserTrainingProgram with a null version and parses
   * the result as RatingParser. searchUserTrainingProgramByAspiration targets a separate operation
   * that is versioned.
   */
  public RatingParser searchUserTrainingProgram(UserProgramSearchRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SearchUserTrainingProgram");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchUserTrainingProgram", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    RatingParser resultObject = RatingParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends an AspirationSearchRequest to SearchUserTrainingProgramByAspiration with this.version
   * and returns a ReviewParser. The token rotation after parsing matches the other endpoints.
   */
  public ReviewParser searchUserTrainingProgramByAspiration(AspirationSearchRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "SearchUserTrainingProgramByAspiration");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SearchUserTrainingProgramByAspiration", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ReviewParser resultObject = ReviewParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Implements the TrainingApi method by posting a WorkoutDoneRequest to MarkWorkoutAsDone with a
   * null version and returning a GoalParser. Per the shared flow it returns null when the body is
   * null, and an IOException from the client propagates.
   */
  @Override
  public GoalParser markWorkoutAsDone(WorkoutDoneRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "MarkWorkoutAsDone");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MarkWorkoutAsDone", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    GoalParser resultObject = GoalParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Uploads heart rate data to StoreHrSession on the versioned URL and returns an AnyValueParser.
   * fetchHrSession reads from GetHrSession; both use this.version.
   */
  public AnyValueParser storeHrSession(HeartRatePointsRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "StoreHrSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "StoreHrSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    AnyValueParser resultObject = AnyValueParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * POSTs a performed session (a live class's, with its heart rate) to StoreTrainingSession with
   * this.version and parses a TrainingSessionResultParser. The input has no token field: the
   * account's token is added to its JSON and sent as the bearer.
   */
  public TrainingSessionResultParser saveTrainingSession(TrainingSessionInput req) throws IOException {
    // Uses this.version, like the other Store operation, StoreHrSession.
    String url = client.getUrl(this.version, "Training", "User", this.userId, "StoreTrainingSession");
    // The input is serialized with its own toJson and reparsed into a Gson tree so a member can be
    // added. If that JSON is not an object, getAsJsonObject throws IllegalStateException before
    // anything is sent.
    com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(req.toJson()).getAsJsonObject();
    // Only the account path exists here: useDeviceAuth is not consulted. In device mode, or
    // without an account, the body goes out with no token member added by this method.
    if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      // addProperty overwrites any token member already in the JSON; a null token is stored as a
      // JSON null value.
      body.addProperty("token", token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    // describeRequest gets the original input rather than the patched tree; either way it returns
    // the empty string.
    String requestBodyForLogging = describeRequest(req, "Training", "User", "StoreTrainingSession", this.userId);
    // What gets posted is the patched tree's toString, not req.toJson(), so the added token
    // travels in the body.
    String responseBody = client.request(url, body.toString(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    TrainingSessionResultParser resultObject = TrainingSessionResultParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    // Only account tokens are rotated. A reply token is discarded when no account is set, even if
    // useDeviceAuth is true.
    if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Implements TrainingApi by posting a StartWorkoutRequest to StartWorkoutSession with
   * this.version and returning a WorkoutListParser. The token saved from this reply is the one
   * that later calls such as closeWorkoutSession send.
   */
  @Override
  public WorkoutListParser startWorkoutSession(StartWorkoutRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "StartWorkoutSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "StartWorkoutSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    WorkoutListParser resultObject = WorkoutListParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Updates an activity through UpdateUserWorkoutSessionPhysicalActivity with a null version and
   * parses a ScoreParser. addUserWorkoutSessionPhysicalActivity and
   * deleteUserWorkoutSessionPhysicalActivity reach the sibling add and delete operations.
   */
  public ScoreParser updateUserWorkoutSessionPhysicalActivity(UpdateSessionActivityRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "UpdateUserWorkoutSessionPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "UpdateUserWorkoutSessionPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ScoreParser resultObject = ScoreParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * TrainingApi implementation that posts a StartFreeSessionRequest to StartFreeSession on the
   * versioned URL and returns an ObjectParser. Token handling is identical to startWorkoutSession.
   */
  @Override
  public ObjectParser startFreeSession(StartFreeSessionRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "StartFreeSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "StartFreeSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ObjectParser resultObject = ObjectParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Takes a caller timeout and, unlike the plain methods, routes through client.send, passing the
   * timeout as its fifth argument. The URL uses this.version, and the body is parsed as
   * FeedbackParser.
   */
  @Override
  public FeedbackParser fetchCaloriesTrends(CaloriesTrendsRequest req, int timeout) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "CaloriesTrends");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "CaloriesTrends", this.userId);
    // The timeout value is forwarded unchanged; no default or bounds check is applied in this
    // class.
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    FeedbackParser resultObject = FeedbackParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Implements TrainingApi against GetFacilityTrainingProgram with this.version and returns an
   * ExerciseListParser. fetchLibraryUserTrainingProgram reaches a separate operation and returns a
   * different parser.
   */
  @Override
  public ExerciseListParser fetchFacilityTrainingProgram(TrainingProgramRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetFacilityTrainingProgram");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetFacilityTrainingProgram", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ExerciseListParser resultObject = ExerciseListParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Timeout variant for ActivityOverviewByDates. getUrl receives null for the version, the call
   * goes through client.send with the given timeout, and the body is parsed as WorkoutParser.
   */
  @Override
  public WorkoutParser fetchActivityOverviewByDates(ActivityOverviewRequest req, int timeout) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "ActivityOverviewByDates");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "ActivityOverviewByDates", this.userId);
    // client.send is used instead of request so the caller's timeout applies to this call.
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    WorkoutParser resultObject = WorkoutParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a SuggestedWorkoutRequest to the SuggestMeAWorkout operation with a null version and
   * returns a ClassParser. The Java method name and the operation name differ; the URL uses the
   * operation name as written.
   */
  @Override
  public ClassParser suggestWorkout(SuggestedWorkoutRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "SuggestMeAWorkout");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "SuggestMeAWorkout", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ClassParser resultObject = ClassParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Reaches the same MoveTrends endpoint and versioned URL as fetchMoveTrends and parses the same
   * ActivityParser. The only difference is the call through client.send with the caller's timeout.
   */
  @Override
  public ActivityParser fetchMoveTrendsForDays(MoveTrendsRequest req, int timeout) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MoveTrends");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MoveTrends", this.userId);
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    ActivityParser resultObject = ActivityParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Implements TrainingApi by querying GetCurrentWorkoutSession with a null version and returning
   * a PlanParser. A null body yields null, which callers cannot tell apart from an empty session.
   */
  @Override
  public PlanParser fetchCurrentWorkoutSession(CurrentSessionRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "GetCurrentWorkoutSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetCurrentWorkoutSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    PlanParser resultObject = PlanParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a MovergyRequest to MyMovergy with this.version and parses the reply as ReminderParser.
   * fetchMovergyLevelTrend reaches the separate MovergyLevelTrend operation.
   */
  @Override
  public ReminderParser fetchMyMovergy(MovergyRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MyMovergy");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MyMovergy", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ReminderParser resultObject = ReminderParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Sends a WorkoutsSyncRequest to GetWorkouts on the versioned URL and returns a TargetParser.
   * fetchWorkout targets the singular GetWorkout operation, also versioned.
   */
  @Override
  public TargetParser fetchWorkouts(WorkoutsSyncRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetWorkouts");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetWorkouts", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    TargetParser resultObject = TargetParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Implements TrainingApi against DeletePerformedPhysicalActivities with a null version and
   * returns a LocationParser. The plural operation is separate from
   * deletePerformedPhysicalActivity and takes a RemoveDoneRequest.
   */
  @Override
  public LocationParser deletePerformedPhysicalActivities(RemoveDoneRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "DeletePerformedPhysicalActivities");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DeletePerformedPhysicalActivities", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    LocationParser resultObject = LocationParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Posts a SimpleWorkoutsRequest to GetTrainingTargets with a null version and parses a
   * BadgeParser. Authentication and rotation follow the shared sequence.
   */
  @Override
  public BadgeParser fetchTrainingTargets(SimpleWorkoutsRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "GetTrainingTargets");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetTrainingTargets", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    BadgeParser resultObject = BadgeParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Marks one activity done through MarkPhysicalActivityAsDone with this.version, taking a
   * WorkoutDoneInput and returning a RoutineParser. Only setToken and getBody are used on the
   * input.
   */
  @Override
  public RoutineParser markPhysicalActivityAsDone(WorkoutDoneInput req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "MarkPhysicalActivityAsDone");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "MarkPhysicalActivityAsDone", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    RoutineParser resultObject = RoutineParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Timeout variant for GetPerformedWorkoutSession. It uses this.version, sends through
   * client.send with the given timeout, and parses the body as TrackerParser.
   */
  @Override
  public TrackerParser fetchPerformedWorkoutSession(WorkoutDetailsRequest req, int timeout) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetPerformedWorkoutSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetPerformedWorkoutSession", this.userId);
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    TrackerParser resultObject = TrackerParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Timeout variant for the unversioned Counters endpoint; the reply is parsed as ChallengeParser.
   * fetchCounters posts the same request type to the same URL through client.request.
   */
  @Override
  public ChallengeParser fetchCountersForDays(CountersRequest req, int timeout) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "Counters");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "Counters", this.userId);
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    ChallengeParser resultObject = ChallengeParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Fetches DistanceTypeTrends on the versioned URL through client.send with the caller's timeout
   * and returns a ProgressParser. A null body returns null without rotating the token.
   */
  @Override
  public ProgressParser fetchDistanceTypeTrends(DistanceTrendsRequest req, int timeout) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "DistanceTypeTrends");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DistanceTypeTrends", this.userId);
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    ProgressParser resultObject = ProgressParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Fetches a single workout through GetWorkout with this.version and returns a RecordParser. The
   * reply token, if any, replaces the stored one.
   */
  @Override
  public RecordParser fetchWorkout(WorkoutRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "GetWorkout");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "GetWorkout", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    RecordParser resultObject = RecordParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Timeout variant for DailyActivityOverview with a null version. The body is parsed as
   * ProfileParser once client.send returns.
   */
  @Override
  public ProfileParser fetchDailyActivityOverview(DailyOverviewRequest req, int timeout) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "DailyActivityOverview");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "DailyActivityOverview", this.userId);
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    ProfileParser resultObject = ProfileParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Closes the workout session through CloseWorkoutSession with this.version, taking a BaseRequest
   * and returning a CoachParser. Only setToken and getBody are called on the argument.
   */
  @Override
  public CoachParser closeWorkoutSession(BaseRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "CloseWorkoutSession");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "CloseWorkoutSession", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    CoachParser resultObject = CoachParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Timeout variant for ActivitiesByDates on the versioned URL, returning an ExerciseParser.
   * fetchActivitiesByDatesAll posts to the same endpoint through client.request.
   */
  @Override
  public ExerciseParser fetchActivitiesByDates(ActivitiesByDatesRequest req, int timeout) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "ActivitiesByDates");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "ActivitiesByDates", this.userId);
    // The timeout is forwarded unchanged to client.send together with the same body and method as
    // the request-based calls.
    String responseBody = client.send(url, req.getBody(), Method.POST, requestBodyForLogging, timeout).body;
    if (responseBody == null)
      return null; 
    ExerciseParser resultObject = ExerciseParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Same ActivitiesByDates URL, request type and ExerciseParser result as fetchActivitiesByDates.
   * This version has no timeout parameter and goes through client.request.
   */
  public ExerciseParser fetchActivitiesByDatesAll(ActivitiesByDatesRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "ActivitiesByDates");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "ActivitiesByDates", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ExerciseParser resultObject = ExerciseParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Adds equipment through AddUserEquipments with a null version and returns a FlagParser. Results
   * from myEquipment or searchEquipment can be read back through their own endpoints.
   */
  public FlagParser addUserEquipments(AddEquipmentsRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "AddUserEquipments");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "AddUserEquipments", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    FlagParser resultObject = FlagParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Adds an activity to a workout session through AddUserWorkoutSessionPhysicalActivity with a
   * null version and parses a ToggleParser. It shares the session operation family with the update
   * and delete methods above.
   */
  public ToggleParser addUserWorkoutSessionPhysicalActivity(AddUserSessionActivityRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "AddUserWorkoutSessionPhysicalActivity");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "AddUserWorkoutSessionPhysicalActivity", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ToggleParser resultObject = ToggleParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Assigns a program through AssignTrainingProgram on the versioned URL and returns a SetParser.
   * The token is set before the send and rotated from the parsed reply.
   */
  public SetParser assignTrainingProgram(AssignProgramRequest req) throws IOException {
    String url = client.getUrl(this.version, "Training", "User", this.userId, "AssignTrainingProgram");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "AssignTrainingProgram", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    SetParser resultObject = SetParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
  
  /**
   * Counterpart of fetchCountersForDays without a timeout. It posts a CountersRequest to the
   * unversioned Counters URL through client.request and returns the reply parsed as
   * ChallengeParser, or null when the body is null.
   */
  public ChallengeParser fetchCounters(CountersRequest req) throws IOException {
    String url = client.getUrl(null, "Training", "User", this.userId, "Counters");
    if (this.useDeviceAuth) {
      String token = SessionTokenStore.getToken(this.context);
      req.setToken(token);
    } else if (this.account != null) {
      String token = AccountTokens.getToken(this.context, this.account);
      req.setToken(token);
      if (token != null)
        this.headers.put("Authorization", "Bearer " + token); 
    } 
    String requestBodyForLogging = describeRequest(req, "Training", "User", "Counters", this.userId);
    String responseBody = client.request(url, req.getBody(), Method.POST, requestBodyForLogging).body;
    if (responseBody == null)
      return null; 
    ChallengeParser resultObject = ChallengeParser.fromJson(responseBody, new DateDeserializer());
    String tokenVal = resultObject.getToken();
    if (this.useDeviceAuth && tokenVal != null) {
      SessionTokenStore.saveToken(this.context, tokenVal);
    } else if (this.account != null && tokenVal != null) {
      AccountTokens.saveToken(this.context, this.account, tokenVal);
      this.headers.put("Authorization", "Bearer " + tokenVal);
    } 
    return resultObject;
  }
}
