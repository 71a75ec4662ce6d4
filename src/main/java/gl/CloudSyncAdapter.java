/*
 * Runs as an Android sync adapter that pulls a user's training data from the remote training API
 * into local workout storage, and pushes locally recorded done marks back to the server.
 * onPerformSync reads boolean flags from the sync extras and runs the matching static sync methods
 * in a fixed order, stopping at the first one that returns false. Each sync method builds its own
 * client from the account's engine token and the optional engine id resource, and calls one
 * endpoint (or one per pending item). A "TokenNotValid" error code counts as an auth exception,
 * other errors or missing data as parse exceptions, and thrown exceptions as IO exceptions in most
 * methods. Storage is written and a local broadcast sent only after the server reports success.
 * Some steps chain into others, e.g. starting a session then re-fetching the current session.
 */
package gl;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.models.DisplayWorkoutDone;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineMapper;
import com.solnotor.mywellness.sdk.android.training.model.RecentTypes;
import com.solnotor.mywellness.sdk.android.training.model.TargetItem;
import com.solnotor.mywellness.sdk.android.training.model.TrainingTargetsResponse;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutStartResponse;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSyncResponse;
import com.solnotor.mywellness.sdk.android.training.model.SuggestedWorkoutResponse;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutDoneResponse;
import com.solnotor.mywellness.sdk.android.training.model.DeletePhysicalActivitiesResponse;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivitiesResponse;
import com.solnotor.mywellness.sdk.android.training.model.CurrentSessionResponse;
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramResponse;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutDetails;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDoneInput;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDoneRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.BaseRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RemoveDoneRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.CurrentSessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.RecentActivitiesRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.TrainingProgramRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.StartFreeSessionRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutDetailsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.StartWorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SuggestedWorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.SimpleWorkoutsRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutRequest;
import com.solnotor.mywellness.sdk.android.training.service.user.input.WorkoutsSyncRequest;

import app.training.UserTrainingClient;
import app.http.BaseHttpClient;
import app.workout.DefaultValues;
import app.workout.PhysicalActivityUtils;
import workout.engine.data.WorkoutDataStorage;
import app.account.AccountTokens;
import api.TrainingApi;
import api.ApiResponse;
import api.ApiError;
import el.RoutineNotifier;
import app.ids.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The class holds no fields. Every step is a static method that takes the Context, so code outside
 * the sync framework can run the same steps directly and share the same storage and broadcasts.
 */
public class CloudSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * autoInitialize is handed straight to the framework base class; this adapter keeps no state
     * of its own to set up.
     */
    public CloudSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * Download the workout suggested to the user
     *
     * @param context    - {@link Context}
     * @param facilityId - facility id, may be null or empty
     * @param account    - {@link Account}
     * @param result     - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncSuggestedWorkout(Context context, String facilityId, Account account, SyncResult result) {
        // Verbose logging is gated by a boolean resource, so builds with the flag off emit nothing
        // from these sync steps.
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get simple workouts");

        // A new client is built on every call. The engine id comes from getResourceStringOrNull,
        // so a blank resource reaches the client as null rather than as an empty id.
        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // The request carries the facility only when it is non-null and non-empty. Both null and
        // "" leave the server to choose without a facility filter.
        SuggestedWorkoutRequest input = new SuggestedWorkoutRequest();
        if (facilityId != null && !facilityId.isEmpty())
            input.setFacilityId(facilityId);

        ApiResponse<SuggestedWorkoutResponse> simpleWorkoutsResponse;

        try {
            simpleWorkoutsResponse = client.suggestWorkout(input);

            // A non-null error list means failure even if data is also present. All errors are
            // scanned for "TokenNotValid" first: for errors [X, TokenNotValid] only
            // numAuthExceptions goes up. If no code matches, exactly one parse exception is
            // counted, whatever the number of errors. A null error code throws inside the try and
            // is counted as an IO exception.
            if (simpleWorkoutsResponse.getErrors() != null) {
                for (ApiError error : simpleWorkoutsResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (simpleWorkoutsResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        // These steps sit outside the try. A storage failure here is not counted in the stats and
        // propagates to the caller instead.
        WorkoutDataStorage.create(context)
                .saveSuggestedWorkoutId(simpleWorkoutsResponse.getData().getWorkoutId());
        // The id is saved before the broadcast, so receivers that react by reading storage already
        // see the new suggested workout id.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE"));
        return true;
    }

    /**
     * Sync the training program for the user
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncFacilityUserTrainingProgram(Context context,
                                                          Account account,
                                                          String facilityId,
                                                          SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> syncFacilityUserTrainingProgram");

        // Storage is opened before the network call but is only written once the response has
        // passed every check.
        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        ApiResponse<TrainingProgramResponse> trainingProgramResponse;
        try {
            // The facility id is passed through as given, including null when the extra was
            // absent.
            trainingProgramResponse = client.fetchFacilityTrainingProgram(new TrainingProgramRequest().facilityId(facilityId));

            if (trainingProgramResponse.getErrors() != null) {
                for (ApiError error : trainingProgramResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            }

            // Without data there is nothing to tell apart, so this is counted as a parse failure,
            // not as an unassigned program.
            if (trainingProgramResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
            // The intent is built first so the branches below can attach their flag extras before
            // the single broadcast.
            Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.FACILITY_USER_TRAINING_PROGRAM_UPDATED");

            // Three outcomes are possible. A program with workouts replaces the stored display
            // workouts. A program with a null or empty workout list still saves the summary, keeps
            // the old display workouts and sets user_training_program_no_workouts. A missing
            // program saves nothing and sets user_training_program_not_assigned.
            if (trainingProgramResponse.getData() != null && trainingProgramResponse.getData().getProgram() != null) {
                storage.saveTrainingSummary(trainingProgramResponse.getData().getProgram());
                if (trainingProgramResponse.getData().getProgram().getWorkouts() != null &&
                        trainingProgramResponse.getData().getProgram().getWorkouts().size() > 0) {
                    // The delete runs before the add, so workouts dropped from the program do not
                    // linger. It runs only when the new list is non-empty, so an empty program
                    // never wipes the stored workouts.
                    storage.deleteAllDisplayWorkouts();
                    storage.addDisplayWorkouts(trainingProgramResponse.getData().getProgram().getWorkouts());
                } else
                    intent.putExtra("user_training_program_no_workouts", true);
            } else
                intent.putExtra("user_training_program_not_assigned", true);

            // The broadcast goes out inside the try, so a storage or broadcast exception in this
            // method is counted as an IO exception.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);

        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }
        return true;
    }

    /**
     * Restituisce la stringa di risorsa, o null se questa è vuota.
     *
     * @param context the context
     * @return the resource string, or null
     */
    private static String getResourceStringOrNull(Context context) {
        // An empty resource value is turned into null. Callers therefore pass either a real id or
        // null to the client, never a blank string.
        String id = context.getString(R.string.workout_engine_id);
        return (id.length() == 0) ? null : id;
    }

    /**
     * Sync recent physical activities for the user
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncRecentPhysicalActivities(Context context,
                                                       Account account,
                                                       SyncResult result) {
        // Unlike most steps, this one does not check the logging flag. It builds its client the
        // same way as the others.
        UserTrainingClient client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // The request is sent with its default fields, so the server decides which recent
        // activities to return.
        RecentActivitiesRequest request = new RecentActivitiesRequest();

        ApiResponse<RecentActivitiesResponse> response;

        try {
            response = client.searchRecentPhysicalActivities(request);

            if (response.getErrors() != null) {
                for (ApiError error : response.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (response.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }

            WorkoutDataStorage storage = WorkoutDataStorage.create(context);
            // Every recent activity is filed under the _Undefined type. The delete and the add
            // below therefore both address that single bucket.
            RecentTypes types = RecentTypes._Undefined;

            // Clearing the bucket before adding makes the stored list a full replacement of the
            // server's list, not a merge with older entries.
            storage.deleteRecentActivitiesByType(types);

            storage.addRecentActivities(response.getData().getActivities(), types);

            // The stored sync date is the device clock at the moment of storing, not a time
            // supplied by the server.
            storage.saveLastSyncDateRecentActivities(
                    Calendar.getInstance()
                            .getTimeInMillis()
            );

            // The empty extra is true when the activity list is null or has zero entries.
            // Receivers can then show an empty state without reading storage.
            Intent reloadRecent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED");

            // broadcast intent
            reloadRecent.putExtra("empty", response.getData().getActivities() == null ||
                    response.getData().getActivities().size() == 0);

            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(reloadRecent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only through the catch, after the stack trace has been printed.
        return false;
    }

    /**
     * Flags may be combined in one request and always run in the order below. The first step that
     * returns false ends the whole sync, skipping every later step. For example, with
     * sync_workouts and sync_recent_physical_activities both set, a failed workout sync means
     * recent activities are not fetched. The last step's result is not checked, because nothing
     * follows it.
     */
    @Override
    public void onPerformSync(Account account,
                              Bundle extras,
                              String authority,
                              ContentProviderClient provider,
                              SyncResult syncResult) {
        // Each flag defaults to false, so a missing key simply skips that step.
        if (extras.getBoolean("sync_suggest_me_a_workout", false)) {
            // The facility_id key is shared by the suggestion, the facility program and the
            // free-session steps. One value therefore feeds all of them when several run together.
            String facilityId = extras.getString("facility_id", null);
            if (!syncSuggestedWorkout(getContext(), facilityId, account, syncResult))
                return;
        }
        // The key is matched exactly as written here, so senders must use this same spelling for
        // the targets step to run.
        if (extras.getBoolean("sync_training_targerts", false)) {
            if (!syncTrainingTargets(getContext(), account, syncResult))
                return;
        }
        if (extras.getBoolean("sync_workout", false)) {
            // A missing workout_id yields null, which is passed on unchanged as the workout to
            // fetch.
            String code = extras.getString("workout_id");
            if (!syncWorkout(getContext(), account, code, syncResult))
                return;
        }
        if (extras.getBoolean("sync_workouts", false)) {
            // The targets arrive as one string and are turned into a list of codes by
            // PhysicalActivityUtils.splitCodes before the workout sync.
            ArrayList<String> targets = PhysicalActivityUtils.
                    splitCodes(extras.getString("targets_arraylist"));
            if (!syncWorkouts(getContext(), account, targets, syncResult))
                return;
        }
        if (extras.getBoolean("sync_facility_user_training_program", false)) {
            String facilityId = extras.getString("facility_id", null);
            if (!syncFacilityUserTrainingProgram(getContext(), account, facilityId, syncResult))
                return;
        }
        if (extras.getBoolean("sync_start_workout_and_get_current_session", false)) {
            String code = extras.getString("workout_id");
            if (!syncStartWorkoutSessionAndGetCurrentSession(getContext(), account,
                    syncResult, code))
                return;
        }
        if (extras.getBoolean("sync_start_free_workout_session", false)) {
            // getString without a default returns null when the key is absent.
            // syncStartFreeWorkoutSession then sends whatever the request builder does with a null
            // facility.
            String facilityId = extras.getString("facility_id");
            if (!syncStartFreeWorkoutSession(getContext(), account,
                    syncResult, facilityId))
                return;
        }
        if (extras.getBoolean("sync_mark_activities_as_done", false)) {
            if(!syncMarkActivitiesAsDone(getContext(), account, syncResult))
                return;
        }
        if (extras.getBoolean("sync_remove_activities_as_done", false)) {
            if(!syncRemoveActivitiesAsDone(getContext(), account, syncResult))
                return;
        }
        if (extras.getBoolean("sync_current_workout_session", false)) {
            if (!syncCurrentWorkoutSession(getContext(), account, syncResult))
                return;
        }
        if (extras.getBoolean("sync_close_current_workout_session", false)) {
            if (!closeWorkoutSession(getContext(), account, syncResult))
                return;
        }

        if (extras.getBoolean("sync_mark_workout_as_done", false)) {
            String id = extras.getString("id");
            // When no timestamp is supplied, the done mark is dated at the moment the sync runs.
            long timeStamp = extras.getLong("timestamp",
                    System.currentTimeMillis());

            if (!syncMarkWorkoutAsDone(getContext(), account, id, timeStamp, syncResult))
                return;
        }

        if (extras.getBoolean("sync_workout_details", false)) {
            // getInt returns 0 for a missing key, so absent ids reach syncWorkoutDetails as 0.
            int idCr = extras.getInt("id_cr");
            int partitionDate = extras.getInt("partition_date");

            if (!syncWorkoutDetails(getContext(), account, idCr,
                    partitionDate, syncResult))
                return;
        }

        if (extras.getBoolean("sync_all_workout_to_sync", false)) {
            if (!syncWorkoutDoneList(getContext(), account, syncResult))
                return;
        }

        if (extras.getBoolean("sync_recent_physical_activities", false)) {
            // As the final step, its boolean result is not used.
            syncRecentPhysicalActivities(getContext(), account, syncResult);
        }

    }

    /**
     * Start a free workout session and then sync the current session
     *
     * @param context    - {@link Context}
     * @param account    - {@link Account}
     * @param result     - {@link SyncResult}
     * @param facilityId - facility id
     * @return - False only if data are not sync
     */
    public static boolean syncStartFreeWorkoutSession(Context context, Account account, SyncResult result, String facilityId) {
        // The client is built the same way as in the other steps, but this method logs nothing.
        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // The payload type is a wildcard because only the error list and the presence of data are
        // checked; the content itself is never read.
        ApiResponse<?> response;
        try {
            response = client.startFreeSession(new StartFreeSessionRequest().facilityId(facilityId));

            if (response.getErrors() != null) {
                for (ApiError error : response.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;

            } else if (response.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            // Here an exception is printed and false is returned, without touching the stats.
            e.printStackTrace();
            return false;
        }

        // sync current workout
        syncCurrentWorkoutSession(context, account, result);

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(
                        "com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED"
                ));
        return true;
    }

    /**
     * Receive the current workout session
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncCurrentWorkoutSession(Context context,
                                                    Account account,
                                                    SyncResult result) {
        // Delegates with notify set to true, so the replacement, lost-session and update
        // broadcasts are all sent.
        return syncCurrentWorkoutSessionWithNotify(context, account, result, true);
    }

    /**
     * Receive the current workout session
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @param notify  - whether to send the session broadcasts
     * @return - False only if data are not sync
     */
    public static boolean syncCurrentWorkoutSessionWithNotify(Context context,
                                                    Account account,
                                                    SyncResult result, boolean notify) {
        // With notify set to false, storage and shortcuts are still updated and only the local
        // broadcasts are skipped. This lets a caller refresh quietly.
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> getCurrentWorkoutSession");

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        CurrentSessionRequest request = new CurrentSessionRequest();

        ApiResponse<CurrentSessionResponse> response;
        try {
            response = client.fetchCurrentWorkoutSession(request);

            if (response.getErrors() != null) {
                for (ApiError error : response.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (response.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        // The server session is mapped to a routine. The branches below treat a null routine as
        // the server having no open session.
        RoutineModel routine = RoutineMapper.toRoutine(response.getData().getSession());

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        // if current session is valid and equal to the one in local
        // just update it store it
        String currentSessionPref = storage.getCurrentSessionWorkoutId();
        RoutineNotifier notifier = null;
        // The notifier is created only when the notifications resource is true. Every shortcut
        // update below is skipped when it is null.
        if (context.getResources().getBoolean(R.bool.notifications_enabled))
            notifier = new RoutineNotifier(context);

        // There are four cases. Both sides have a session: the same id updates in place, a
        // different id replaces the local one. Neither side has one: return at once. Only the
        // server has one: store it. Only the local side has one: clear it.
        if (routine != null && currentSessionPref != null) {
            // The stored id is parsed here, outside the try. A non-numeric stored value throws to
            // the caller instead of being counted in the stats.
            int currentSessionId = Integer.valueOf(currentSessionPref);
            // if current session is equal to that in server
            if (routine.getId().equals(currentSessionId))
                // just update
                storage.updateCurrentWorkoutSession(routine, null);
            // if they are different, the session stored on server
            // replaces the local one
            else {
                // so clean local data
                storage.clearCurrentWorkoutSession();
                // create it for the new one
                storage.updateCurrentWorkoutSession(routine, null);
                // notify that the old local session was replaced
                if(notify)
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_OLD_START_NEW_SESSION"));
                // notify shortcut for the new one
                if (notifier != null) {
                    notifier.updateShortcut(routine);
                }
            }
        } else if (routine == null && currentSessionPref == null) {
            // Nothing changed on either side, so the method returns before the general update
            // broadcasts.
            return true;
        } else if (routine != null) {
            // The server has a session the device did not know about. It is stored as new, with no
            // replacement broadcast, because no local session was overwritten.
            storage.updateCurrentWorkoutSession(routine, null);
            // notify shortcut for the new one
            if (notifier != null) {
                notifier.updateShortcut(routine);
            }
        } else {
            // delete local data
            storage.clearCurrentWorkoutSession();
            // The server no longer has the session, so the local copy and its unsynced data are
            // dropped. Listeners learn of this through LOCAL_SESSION_IS_DEAD.
            if(notify)
                // notify user that he lost saved data
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD"));
        }

        // These two broadcasts follow every case except the early return above, including an
        // in-place update of the same session.
        if(notify) {
            // broadcast Intent update
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED"));

            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
        return true;
    }

    /**
     * Close current workout session
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - false if data are not sync
     */
    public static boolean closeWorkoutSession(Context context, Account account, SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> closeWorkoutSession");

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        ApiResponse<?> response;
        // The close request needs only the base fields; the server closes whatever session is
        // current for the account.
        BaseRequest request = new BaseRequest();
        try {
            response = client.closeWorkoutSession(request);

            if (response.getErrors() != null) {
                for (ApiError error : response.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (response.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        // The local session is cleared only after the server has confirmed the close. On any
        // failure the local session stays, along with its data.
        WorkoutDataStorage.create(context)
                .clearCurrentWorkoutSession();

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED"));
        return true;
    }

    /**
     * Sync workout
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncWorkout(Context context,
                                      Account account,
                                      String id,
                                      SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get workouts");

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        WorkoutRequest input = new WorkoutRequest();
        // The id comes straight from the caller and may be null when the extra was missing.
        input.setWorkoutId(id);

        ApiResponse<DisplayWorkout> workoutResponse;

        try {
            workoutResponse = client.fetchWorkout(input);

            if (workoutResponse.getErrors() != null) {
                for (ApiError error : workoutResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (workoutResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        // A single workout is added without deleting anything, so other stored display workouts
        // are untouched.
        WorkoutDataStorage.create(context)
                .addDisplayWorkout(workoutResponse.getData());

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED"));

        return true;
    }

    /**
     * Sync target item
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncTrainingTargets(Context context,
                                              Account account,
                                              SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get simple workouts");

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // The targets request is sent with its default fields, so every target the server offers
        // is returned.
        SimpleWorkoutsRequest input = new SimpleWorkoutsRequest();

        ApiResponse<TrainingTargetsResponse> simpleWorkoutsResponse;

        try {
            simpleWorkoutsResponse = client.fetchTrainingTargets(input);

            if (simpleWorkoutsResponse.getErrors() != null) {
                for (ApiError error : simpleWorkoutsResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (simpleWorkoutsResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);
        // The full-targets sync date uses the device clock, stored just before the targets
        // themselves.
        storage.saveLastSyncDateAllTargets(new Date().getTime());
        storage.addSimpleTargets(simpleWorkoutsResponse.getData().getTargets());

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_TARGETS_UPDATE"));
        return true;
    }

    /**
     * Start workout session and get current session to be saved locally
     *
     * @param context        - {@link Context}
     * @param account        - {@link Account}
     * @param result         - {@link SyncResult}
     * @param physicalWorkId - physical work id
     * @return - False only if data are not sync
     */
    public static boolean syncStartWorkoutSessionAndGetCurrentSession(Context context,
                                                                      Account account,
                                                                      SyncResult result,
                                                                      String physicalWorkId) {
        // Passes a null take mode, so the start request carries none and no facility is set
        // either.
        return syncStartWorkoutSessionWithType(context, account, result, physicalWorkId, null);
    }

    public static boolean syncStartWorkoutSessionWithType(Context context,
                                                          Account account,
                                                          SyncResult result,
                                                          String physicalWorkId, String workoutTakeMode) {
        // The empty facility string makes the start request omit the facility, because it is
        // tested with TextUtils.isEmpty.
        return syncStartWorkoutSession(context, account, result, physicalWorkId, workoutTakeMode, "");
    }

    /**
     * Starts the workout session in the given facility, as WorkoutSessionStarter asks; the name is
     * only shown by the caller, so no take mode is sent.
     */
    public static boolean startWorkoutSession(Context context, Account account, SyncResult result,
                                              String workoutId, String facilityId, String workoutName) {
        // A null or empty facilityId leaves the facility off the request, exactly as in the other
        // start variants.
        return syncStartWorkoutSession(context, account, result, workoutId, null, facilityId);
    }

    /**
     * Starts a session for the given physical work id, sending the facility only when non-empty
     * and the take mode only when non-null. On success it refreshes the current session, so local
     * storage holds the routine the server just opened. It sends no broadcast of its own; the
     * session broadcasts come from the refresh.
     */
    public static boolean syncStartWorkoutSession(Context context,
                                                  Account account,
                                                  SyncResult result,
                                                  String physicalWorkId, String workoutTakeMode, String facilityId) {

        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> startWorkoutSessionAndGetCurrentSession");

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        StartWorkoutRequest input = new StartWorkoutRequest();
        input.setPhysicalWorkId(physicalWorkId);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the facility
        // unset.
        if(!TextUtils.isEmpty(facilityId))
            input.setFacilityId(facilityId);
        if (workoutTakeMode != null)
            input.setWorkoutTakeMode(workoutTakeMode);

        ApiResponse<WorkoutStartResponse> workoutStartResponse;

        try {
            workoutStartResponse = client.startWorkoutSession(input);

            if (workoutStartResponse.getErrors() != null) {
                for (ApiError error : workoutStartResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (workoutStartResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        workoutStartResponse.getData().getIdCr();

        // The refresh runs with notify on, so local session state and its broadcasts follow the
        // new server session.
        syncCurrentWorkoutSession(context, account, result);

        return true;
    }

    /**
     * Sync some workouts based on {@link TargetItem}
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param targets - list of target codes, or null to sync every workout
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncWorkouts(Context context,
                                       Account account,
                                       ArrayList<String> targets,
                                       SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> sync workouts ");

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // The request window starts at a date chosen below: per target when targets are given,
        // otherwise from the last full sync.
        WorkoutsSyncRequest input = new WorkoutsSyncRequest();

        Date from;
        // With targets, the window opens at the oldest per-target sync date, so no target misses
        // updates. For example, A synced at 1000, B at 5000 and now at 9000 gives from = 1000. A
        // non-null empty list skips the loop and leaves from at the current time.
        if (targets != null) {

            input.setTargets(targets);

            // Starting from the current time means any stored date later than now is ignored in
            // favour of now.
            long oldLastSync = System.currentTimeMillis();

            for (String target : targets) {
                // get old last sync
                long lastSync = storage.getTargetSyncDate(new TargetItem().withCode(target));
                // keep the oldest last sync among the targets
                if (lastSync < oldLastSync)
                    oldLastSync = lastSync;
            }

            from = new Date(oldLastSync);
        } else {
            // if targets not present
            // then sync every workout since the last sync
            from = new Date(storage.getLastSyncDateAllWorkouts());
        }
        input.setFrom(from);

        ApiResponse<WorkoutSyncResponse> responseSync;

        try {
            responseSync = client.fetchWorkouts(input);

            if (responseSync.getErrors() != null) {
                for (ApiError error : responseSync.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (responseSync.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            result.stats.numIoExceptions++;
            return false;
        }

        // delete local items
        List<String> toRemove = responseSync.getData().getRemovedIds();
        // Ids the server reports as removed are deleted before the changed workouts are added, so
        // a deletion cannot erase a fresh copy from this same response.
        if (toRemove != null) {
            for (String id : toRemove)
                storage.deleteDisplayWorkout(id);
        }

        // update local items
        if (responseSync.getData().getWorkouts() != null)
            storage.addDisplayWorkouts(responseSync.getData().getWorkouts());

        // update last sync
        if (responseSync.getData().getLastSync() != null)
            storage.saveLastSyncDateAllWorkouts(responseSync.getData().getLastSync().getTime());

        // After a targeted sync, every requested target is stamped with the device's current time.
        // This is the date the next targeted sync compares against.
        if (targets != null) {
            ArrayList<TargetItem> newTargets = new ArrayList<>();
            for (String target : targets)
                newTargets.add(new TargetItem().withCode(target));

            storage.saveTargetSyncDates(newTargets, System.currentTimeMillis());
        }
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_LIST_UPDATED"));
        return true;
    }

    /**
     * Sync data to mark a list of {@link PhysicalActivity}s as done
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncMarkActivitiesAsDone(Context context,
                                                   Account account,
                                                   SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> markActivitiesAsDone");

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // One input object is reused for every activity. Each loop pass overwrites the activity,
        // its id and its session id before sending.
        WorkoutDoneInput input = new WorkoutDoneInput();

        ApiResponse<?> workoutDoneResponse;
        // Pending done exercises are those recorded locally and not yet confirmed by the server.
        List<PhysicalActivity> physicalActivities = storage.getPendingDoneExercises();
        if (physicalActivities != null &&
                physicalActivities.size() > 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            // Activities are sent one request at a time, in list order. Any failure returns before
            // markExercisesSynched. With three pending and the second failing, the first has
            // reached the server but none is marked synched, so all three are sent again on the
            // next run.
            for (PhysicalActivity activity : physicalActivities) {

                input.setActivity(RoutineMapper.toDoneActivity(activity));
                input.setActivityId(activity.getId());
                input.setSessionId(activity.getSessionId());
                try {
                    workoutDoneResponse = client.markPhysicalActivityAsDone(input);

                    if (workoutDoneResponse.getErrors() != null) {
                        for (ApiError error : workoutDoneResponse.getErrors()) {
                            if (error.getCode().equals("TokenNotValid")) {
                                result.stats.numAuthExceptions++;
                                return false;
                            }
                        }
                        result.stats.numParseExceptions++;
                        return false;
                    } else if (workoutDoneResponse.getData() == null) {
                        result.stats.numParseExceptions++;
                        return false;
                    }
                } catch (Exception e) {
                    result.stats.numIoExceptions++;
                    return false;
                }
                // The position, not the activity id, is collected, since storage marks exercises
                // as synched by position.
                ids.add(activity.getPosition());
            }
            // Marking and the broadcast happen once, after all requests succeeded. A null or empty
            // pending list returns true with no broadcast.
            storage.markExercisesSynched(ids);
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
        return true;
    }

    /**
     * Sync workout done list
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncWorkoutDoneList(Context context, Account account,
                                              SyncResult result) {

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        ApiResponse<WorkoutDoneResponse> workoutsDoneResponse;

        // One request object is reused for every pending done workout; date and workout id are
        // overwritten each pass.
        WorkoutDoneRequest workoutsDoneRequest = new WorkoutDoneRequest();

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        // Done workouts still waiting for the server are read from storage and sent one at a time.
        List<DisplayWorkoutDone> workoutDoneList = storage.getDisplayWorkoutsToSync();

        // Each entry is marked synched right after its own success. If the third of five fails,
        // the first two stay synched and only the last three are retried later.
        for (DisplayWorkoutDone d : workoutDoneList) {
            workoutsDoneRequest.setDate(new Date(d.getTimestamp()));
            workoutsDoneRequest.setWorkoutId(d.getWorkoutId());

            try {
                workoutsDoneResponse = client.markWorkoutAsDone(workoutsDoneRequest);

                if (workoutsDoneResponse.getErrors() != null) {
                    for (ApiError error : workoutsDoneResponse.getErrors()) {
                        if (error.getCode().equals("TokenNotValid")) {
                            result.stats.numAuthExceptions++;
                            return false;
                        }
                    }
                    result.stats.numParseExceptions++;
                    return false;
                } else if (workoutsDoneResponse.getData() == null) {
                    result.stats.numParseExceptions++;
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // The local entry, keyed by workout id and timestamp, is stamped with the server's
            // idCr and partition date. These are the two values later used to fetch its details.
            storage.markDisplayWorkoutSynched(d.getWorkoutId(), d.getTimestamp(),
                    workoutsDoneResponse.getData().getIdCr(),
                    workoutsDoneResponse.getData().getPartitionDate());

        }
        // The broadcast is sent only when at least one entry was processed. An empty list still
        // returns true.
        if (workoutDoneList.size() > 0)
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DONE_SYNCHED"));
        return true;
    }


    /**
     * Sync workout done mark as done
     *
     * @param context   - {@link Context}
     * @param account   - {@link Account}
     * @param id        - workout id
     * @param timeStamp - time the workout was done
     * @param result    - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncMarkWorkoutAsDone(Context context, Account account, String id,
                                                long timeStamp, SyncResult result) {
        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);


        ApiResponse<WorkoutDoneResponse> workoutsDoneResponse;

        WorkoutDoneRequest workoutsDoneRequest = new WorkoutDoneRequest();

        // The done date sent to the server is built from the millisecond timestamp supplied by the
        // caller.
        workoutsDoneRequest.setDate(new Date(timeStamp));
        workoutsDoneRequest.setWorkoutId(id);

        try {
            workoutsDoneResponse = client.markWorkoutAsDone(workoutsDoneRequest);

            if (workoutsDoneResponse.getErrors() != null) {
                for (ApiError error : workoutsDoneResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }
                result.stats.numParseExceptions++;
                return false;
            } else if (workoutsDoneResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);
        // The local entry is matched on the same id and timestamp that were sent, and stores the
        // identifiers the server returned.
        storage.markDisplayWorkoutSynched(id, timeStamp,
                workoutsDoneResponse.getData().getIdCr(),
                workoutsDoneResponse.getData().getPartitionDate());

        // Listeners learn of the done mark before the details fetch below, whatever its outcome.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DONE_SYNCHED"));

        // The details fetch uses the account argument and counts its failures in a fresh
        // SyncResult, so they never reach result.stats. A
        // failed fetch still makes this method return false, although the done mark is already
        // stored and broadcast.
        if(!syncWorkoutDetails(context, account,
                workoutsDoneResponse.getData().getIdCr(),
                workoutsDoneResponse.getData().getPartitionDate(), new SyncResult()))
            return false;

        // Reached only when both the done mark and the details fetch succeeded.
        return true;
    }

    /**
     * Sync data to remove a list of {@link PhysicalActivity}s  from done.
     *
     * @param context - {@link Context}
     * @param account - {@link Account}
     * @param result  - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncRemoveActivitiesAsDone(Context context,
                                                     Account account,
                                                     SyncResult result) {
        if (context.getResources().getBoolean(R.bool.logging_enabled))
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> removeActivitiesAsDone");

        WorkoutDataStorage storage = WorkoutDataStorage.create(context);

        TrainingApi client = new UserTrainingClient(
                context,
                new BaseHttpClient(),
                getResourceStringOrNull(context),
                AccountTokens.getEngineToken(context, account),
                account);

        // One request removes every pending position at once, unlike the per-activity requests
        // used when marking activities done.
        RemoveDoneRequest input = new RemoveDoneRequest();

        ApiResponse<DeletePhysicalActivitiesResponse> workoutDoneResponse;
        // These positions are the exercises whose done state is to be removed; a null or empty
        // list returns true without any request.
        List<Integer> ids = storage.getPendingExercisePositions();
        if (ids != null &&
                ids.size() > 0) {

            input.setActivityIds(ids);

            try {
                // The session id is parsed inside the try. A null or non-numeric stored id throws,
                // and that is counted as an IO exception.
                input.setSessionId(Integer.valueOf(storage.getCurrentSessionWorkoutId()));
                workoutDoneResponse = client.deletePerformedPhysicalActivities(input);

                if (workoutDoneResponse.getErrors() != null) {
                    for (ApiError error : workoutDoneResponse.getErrors()) {
                        if (error.getCode().equals("TokenNotValid")) {
                            result.stats.numAuthExceptions++;
                            return false;
                        }
                    }
                    result.stats.numParseExceptions++;
                    return false;
                } else if (workoutDoneResponse.getData() == null) {
                    result.stats.numParseExceptions++;
                    return false;
                }
            } catch (Exception e) {
                result.stats.numIoExceptions++;
                return false;
            }
            // Only the ids the server reports as removed are marked synched. If it returns none
            // (null), nothing is marked and no broadcast is sent, yet the method still returns
            // true.
            ids = workoutDoneResponse.getData().getIds();
            if(ids != null) {
                storage.markExercisesSynched(ids);
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
            }
        }
        return true;
    }

    /**
     * Download and store the details of a done workout
     *
     * @param context       - {@link Context}
     * @param account       - {@link Account}
     * @param idCr          - workout id
     * @param partitionDate - workout partition date
     * @param result        - {@link SyncResult}
     * @return - False only if data are not sync
     */
    public static boolean syncWorkoutDetails(Context context, Account account, int idCr, int partitionDate, SyncResult result) {
        // The whole body, including storage and the broadcast, runs inside the try. A failure at
        // any step is counted once as an IO exception.
        try {
            ApiResponse<WorkoutDetails> workoutDetailsApiResponse;

            // The request targets one performed session by its idCr and partition date, the pair
            // stored when a done workout is synched.
            workoutDetailsApiResponse = new UserTrainingClient(
                    context,
                    new BaseHttpClient(),
                    getResourceStringOrNull(context),
                    AccountTokens.getEngineToken(context, account),
                    account).fetchPerformedWorkoutSession(new WorkoutDetailsRequest().idCr(idCr).partitionDate(partitionDate),
                    DefaultValues.count);

            // The error handling matches the other steps: TokenNotValid counts as an auth failure,
            // any other error as a parse failure.
            if (workoutDetailsApiResponse.getErrors() != null) {
                for (ApiError error : workoutDetailsApiResponse.getErrors()) {
                    if (error.getCode().equals("TokenNotValid")) {
                        result.stats.numAuthExceptions++;
                        return false;
                    }
                }

                result.stats.numParseExceptions++;
                return false;

            } else if (workoutDetailsApiResponse.getData() == null) {
                result.stats.numParseExceptions++;
                return false;
            }

            // The fetched details are added to storage before the broadcast, so receivers can read
            // them straight away.
            WorkoutDataStorage.create(context)
                    .addWorkoutDetails(workoutDetailsApiResponse.getData());

            //broadcast intent
            Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED");

            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        } catch (Exception ex) {
            result.stats.numIoExceptions++;
            return false;
        }

        return true;
    }

}
