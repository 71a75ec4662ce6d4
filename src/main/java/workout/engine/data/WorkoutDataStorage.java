/*
 * Keeps the workout engine's local state on the device: small values such as sync timestamps and
 * the current session id go to a private SharedPreferences file, and models go to Realm records,
 * mostly as Gson JSON strings or encoded blobs inside entity fields. Every method that touches
 * Realm opens its own instance from WorkoutEngineSetup.realm, does its work and closes it, so
 * returned objects are plain models decoded before the close. The saved current session id links
 * the session payload record (remoteId) to the exercise status records, whose activityId is
 * "<sessionId>_<position>". updateCurrentWorkoutSession writes that id and those records, and the
 * exercise lookups and mark methods depend on them. The isCompleted and isActive flags separate
 * local changes waiting for sync from synced data.
 */
package workout.engine.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.models.DisplayWorkoutDone;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.training.model.RecentTypes;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSessionTypes;
import com.solnotor.mywellness.sdk.android.training.model.TargetItem;
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RecentActivity;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutDetails;

import app.training.model.ActivityStatusEntity;
import app.training.model.ExerciseEntity;
import app.training.model.ErrorLogEntity;
import app.training.model.MeasurementEntity;
import app.training.model.ResultEntity;
import app.training.model.TrainingPayloadEntity;
import app.training.model.UserProfileEntity;
import app.training.model.ValueBlobEntity;

import app.ids.IntegerIds;
import app.workout.WorkoutEngineSetup;
import utils.ExercisePositionComparator;
import util.WorkoutSessionUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds no Realm instance between calls; only the Context and the preferences live as fields.
 */
public class WorkoutDataStorage {

    /**
     * Kept so each debug check can read the boolean resource through getResources().
     */
    protected Context context;
    /**
     * One private file shared by the sync timestamps, the session and suggested ids, and
     * per-target sync dates keyed by the raw target id.
     */
    protected SharedPreferences preferences;

    /**
     * Package-private, so code outside the package builds instances through create; every instance
     * opens the same preferences file.
     */
    WorkoutDataStorage(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("data_store_tg_engine", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new instance, but all instances share the same preferences file and
     * Realm configuration.
     */
    public static WorkoutDataStorage create(Context context) {
        return new WorkoutDataStorage(context);
    }

    /**
     * Returns 0 until saveLastSyncDateRecentActivities has stored a value.
     */
    public long getLastSyncDateRecentActivities() {
        return preferences.getLong("last_sync_date_recent_physical_activities", 0);
    }

    /**
     * Reads the first stored ValueBlobEntity and decodes it. If decoding throws, that record is
     * deleted in its own transaction and null is returned, so a blob that cannot be decoded is not
     * tried again. The finally block closes the instance on every path, including the early
     * return.
     */
    @Nullable
    public TrainingSummary getCurrentTrainingSummary() {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        try {
            ValueBlobEntity valueBlobEntity = realmInstance.where(ValueBlobEntity.class).findFirst();
            try {
                return valueBlobEntity != null ? valueBlobEntity.decodeValue() : null;
            } catch (Exception e) {
                realmInstance.beginTransaction();
                //noinspection ConstantConditions
                valueBlobEntity.deleteFromRealm();
                realmInstance.commitTransaction();
            }
        } finally {
            realmInstance.close();
        }
        return null;
    }

    /**
     * Selects records whose resultValue equals the type's string form, the same value
     * addRecentActivities writes, and decodes each one. Records that decode to null are skipped,
     * so the list can be shorter than the match count, and it is empty rather than null when
     * nothing matches.
     */
    @Nullable
    public List<RecentActivity> getRecentActivities(RecentTypes recentTypes) {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        RealmResults<ResultEntity> resultEntities = realmInstance.where(ResultEntity.class).equalTo("resultValue", recentTypes.toString()).findAll();
        List<RecentActivity> activityList = new ArrayList<>(resultEntities.size());
        for (ResultEntity resultEntity: resultEntities) {
            RecentActivity recentActivityResult = resultEntity.decodeResult();
            if (recentActivityResult != null) {
                activityList.add(recentActivityResult);
            }
        }
        // Closed only after every result is decoded, because the RealmResults can be read only
        // while the instance is open.
        realmInstance.close();
        return activityList;
    }

    /**
     * Registers DateDeserializer for Date fields and reads the JSON that the addDisplayWorkout
     * methods store in thumbnailUrl. Parse errors are not caught here; both callers catch them.
     */
    private static DisplayWorkout parseDisplayWorkout(String jsonData){
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
        return gson.fromJson(jsonData, DisplayWorkout.class);
    }

    /**
     * Looks up the ErrorLogEntity whose retryCount equals idcr, the field addWorkoutDetails fills
     * with the workout's idcr, and parses its errorMessage JSON back into WorkoutDetails. Returns
     * null when no record matches. The start time feeds the elapsed seconds in the debug log.
     */
    public WorkoutDetails getWorkoutDetails(Integer idcr) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ErrorLogEntity errorLogEntity = realmInstance.where(ErrorLogEntity.class).equalTo("retryCount",idcr).findFirst();
        if(errorLogEntity==null){
            realmInstance.close();
            return null;
        } else {
            // The JSON string is read before the close, because a managed object cannot be read
            // once its instance is closed.
            WorkoutDetails workoutDetails = parseWorkoutDetails(errorLogEntity.getErrorMessage());
            realmInstance.close();

            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getWorkoutDetails idcr: " + workoutDetails.getWorkout().getIdcr() + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }

            return workoutDetails;
        }
    }

    /**
     * Plain Gson with no date adapter, the same setup addWorkoutDetails writes with. Any parse
     * exception is printed and turned into null.
     */
    @Nullable
    private static WorkoutDetails parseWorkoutDetails(String jsonString) {
        try {
            return new Gson().fromJson(jsonString, WorkoutDetails.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the measurement stored for this label and timestamp. Only an inactive record, the kind
     * markDisplayWorkoutSynched writes, goes further: its minValue is used as the idcr for
     * getWorkoutDetails. Active or missing records give null. Example: after
     * markDisplayWorkoutSynched("squat", 1000L, 42, 50), a call with ("squat", 1000L) returns the
     * details stored under idcr 42.
     */
    @Nullable
    public WorkoutDetails getWorkoutDetailsFromDoneWorkout(@NonNull String exerciseName, long recordedAt) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        MeasurementEntity measurementEntity =
                realmInstance.where(MeasurementEntity.class)
                        .equalTo("recordedAt", recordedAt)
                        .equalTo("sessionLabel", exerciseName)
                        .findFirst();

        if (measurementEntity == null) {
            realmInstance.close();
            return null;
        }

        if (!measurementEntity.isActive()) {
            // getWorkoutDetails opens and closes its own instance, while this one stays open until
            // the next line.
            WorkoutDetails details = getWorkoutDetails(measurementEntity.getMinValue());
            realmInstance.close();

            if (details != null) {
                //Checking if debug is allowed
                if (context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getWorkoutDetailsFromWorkoutIdDone idcr: " + details.getWorkout().getIdcr() + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
                }
            }
            return details;
        }

        realmInstance.close();
        return null;
    }

    /**
     * Empties every key in the preferences file, including the session id and per-target sync
     * dates, then deletes every object of every Realm class in one transaction. apply() writes to
     * disk in the background, but in-memory reads see the cleared values at once.
     */
    public void clearAll() {
        preferences.edit().clear().apply();

        Realm realm = Realm.getInstance(WorkoutEngineSetup.realm);
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns 0 until saveLastSyncDateAllWorkouts has stored a value.
     */
    public long getLastSyncDateAllWorkouts() {
        return preferences.getLong("last_sync_date_all_workouts", 0);
    }

    /**
     * Writes all records in one transaction. The key joins the activity id with the type name, so
     * the same activity stored under two types becomes two records. Example: id "a7" under a type
     * whose string is "X" gets key "a7X". resultValue holds the bare type name that
     * getRecentActivities and deleteRecentActivitiesByType filter on.
     */
    public void addRecentActivities(List<RecentActivity> listActivities, RecentTypes recentType) {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();
        for (RecentActivity recentActivity : listActivities) {
            ResultEntity resultEntity = new ResultEntity();
            resultEntity.setResultKey(recentActivity.getId() + recentType.toString());
            resultEntity.setResultValue(recentType.toString());
            resultEntity.setResultBlob(resultEntity.encodeResult(recentActivity));
            realmInstance.insertOrUpdate(resultEntity);
        }
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * apply() queues the disk write, and the new value is visible to reads at once.
     */
    public void saveLastSyncDateRecentActivities(long syncTime) {
        preferences.edit().putLong("last_sync_date_recent_physical_activities", syncTime).apply();
    }

    /**
     * Builds one UserProfileEntity per target outside any transaction, then inserts the whole list
     * in a single transaction. The target id goes into firstName and the full target JSON into
     * avatarUrl. A target whose serialization throws is printed and left out, and the others are
     * still saved.
     */
    public void addSimpleTargets(List<TargetItem> listTarget) {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ArrayList<UserProfileEntity> listUser = new ArrayList<>();
        for (TargetItem target : listTarget) {
            // Reset for each target, so each debug line shows the time for that one target.
            long time = System.currentTimeMillis();
            UserProfileEntity userProfile = new UserProfileEntity();
            userProfile.setFirstName(target.getId());
            userProfile.setLastName(target.getLastName());
            userProfile.setEmail(target.getEmail());
            userProfile.setPhoneNumber(target.getPhoneNumber());
            userProfile.setAge(target.getAge());
            try {
                String targetAsSting = serializeTargetItem(target);
                userProfile.setAvatarUrl(targetAsSting);
                listUser.add(userProfile);

                //Checking if debug is allowed
                if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addSimpleTarget: " + target.getPhoneNumber() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(listUser);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * The throws clause is what makes addSimpleTargets wrap this call in a try block.
     */
    private String serializeTargetItem(TargetItem mTarget) throws Exception {
        Gson gson = new Gson();
        return gson.toJson(mTarget);
    }

    /**
     * Replaces the stored JSON of one exercise in the current session and sets isCompleted to
     * false, which marks the record as a local change waiting for sync for the getPending methods.
     * The record is found by "<sessionId>_<position>". The transaction opens before the lookup so
     * the managed object can be changed in place.
     */
    public void updateCurrentExercise(PhysicalActivity physicalActivity) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();

        //get current session id
        String idcr = String.valueOf(getCurrentSessionWorkoutId());
        ActivityStatusEntity activityStatusEntity = realmInstance.where(ActivityStatusEntity.class).equalTo("activityId", idcr + "_" + physicalActivity.getPosition().toString()).findFirst();

        if (activityStatusEntity == null) {
            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentExercise: Error no activity found in the current session or no sessions is opened" + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
            // The transaction is already open, so it is cancelled before the instance closes.
            realmInstance.cancelTransaction();
            realmInstance.close();
            return;
        }
        String serializeActivity = serializeActivity(physicalActivity);
        activityStatusEntity.setActivityName(serializeActivity);
        activityStatusEntity.setCompleted(false);

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentExercise Activity: " + physicalActivity.getName() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.insertOrUpdate(activityStatusEntity);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Makes routineModel the current session. Its id is saved to preferences first. One
     * TrainingPayloadEntity is then written with the routine's header fields and encoded payload,
     * and updateExerciseRecords rebuilds the exercise records. durationSeconds 0 is the open
     * marker that closeCurrentWorkoutSession looks for.
     */
    public void updateCurrentWorkoutSession(RoutineModel routineModel, String targetName){
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        //We set the new session id, this will be used globally to get information
        saveCurrentSessionWorkoutId(String.valueOf(routineModel.getId()));

        TrainingPayloadEntity trainingPayloadEntity = new TrainingPayloadEntity();
        trainingPayloadEntity.setRemoteId(String.valueOf(routineModel.getId()));
        trainingPayloadEntity.setStatus(routineModel.getStatus());
        trainingPayloadEntity.setName(routineModel.getName());
        trainingPayloadEntity.setCategory(routineModel.getCategory());
        // notes holds the session type's string, which buildWorkoutSession turns back with
        // WorkoutSessionTypes.valueOf, so that string must be the enum constant name.
        trainingPayloadEntity.setNotes(routineModel.getSessionType().toString());
        trainingPayloadEntity.setDurationSeconds(0);

        // Exercises are stored as separate records, so they are left out of the serialized payload.
        List<PhysicalActivity> tempExercises = routineModel.getExercises();
        routineModel.setExercises(null);
        byte[] serializePayload = WorkoutSessionUtils.toBytes(routineModel);
        trainingPayloadEntity.setPayload(serializePayload);
        // The list is put back so the caller's model keeps its exercises and
        // updateExerciseRecords, called at the end of this method, can still iterate them.
        routineModel.setExercises(tempExercises);

        // If either repetitions or training efficacy is missing, both are stored as sentinels (-1
        // and an empty unit), and buildWorkoutSession reads them back as null. Example:
        // repetitions 10 with no efficacy is stored as -1 and "" and comes back with repetitions
        // null as well.
        if(routineModel.getRepetitions()==null || routineModel.getTrainingEfficacy() == null){
            trainingPayloadEntity.setRepetitions(-1);
            trainingPayloadEntity.setUnit("");
        } else {
            trainingPayloadEntity.setRepetitions(routineModel.getRepetitions());
            trainingPayloadEntity.setUnit(routineModel.getTrainingEfficacy().toString());
        }

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentWorkoutSession: " + routineModel.getName() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(trainingPayloadEntity);
        realmInstance.commitTransaction();
        realmInstance.close();

        //STORING EXERCISES
        updateExerciseRecords(routineModel);
    }

    /**
     * Runs in one transaction. It deletes every status record with isCompleted true and keeps
     * those with false, the local changes not yet synced. It then adds a record for each routine
     * exercise unless a kept record already has that id. New records start as completed, with the
     * exercise's current status and JSON. Example: routine 17 with positions 0 to 2 and a pending
     * "17_1" keeps "17_1" unchanged and adds "17_0" and "17_2".
     */
    private void updateExerciseRecords(RoutineModel routineModel) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();
        // Synched records are dropped, records still pending are kept as they are
        realmInstance.where(ActivityStatusEntity.class).equalTo("isCompleted", Boolean.TRUE).findAll().deleteAllFromRealm();
        // These records must survive the rebuild; the inner loop compares each exercise id against
        // them one by one.
        RealmResults<ActivityStatusEntity> pendingEntities = realmInstance.where(ActivityStatusEntity.class).equalTo("isCompleted", Boolean.FALSE).findAll();

        ArrayList<ActivityStatusEntity> newEntities = new ArrayList<>();
        activities:
        for (PhysicalActivity physicalActivity : routineModel.getExercises()) {
            // Same "<id>_<position>" form that other methods build by string concatenation. %d
            // requires the id and the position to be integer types.
            String exerciseId = String.format("%d_%d", routineModel.getId(), physicalActivity.getPosition());
            for (ActivityStatusEntity pendingEntity : pendingEntities) {
                if (pendingEntity.getActivityId().equals(exerciseId)) {
                    // Moves on to the next exercise so the pending record, with its local status,
                    // is not overwritten.
                    continue activities;
                }
            }
            ActivityStatusEntity activityStatusEntity = new ActivityStatusEntity();
            activityStatusEntity.setActivityId(exerciseId);
            activityStatusEntity.setStatusType(physicalActivity.getStatus().toString());
            activityStatusEntity.setCompleted(true);
            activityStatusEntity.setActivityName(serializeActivity(physicalActivity));

            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentWorkoutSessionExercises Activity: " + physicalActivity.getName() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
            newEntities.add(activityStatusEntity);
        }
        realmInstance.insertOrUpdate(newEntities);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * commit() writes to disk before returning, and its boolean result is dropped. Passing null
     * removes the key, which is how clearCurrentWorkoutSession ends a session.
     */
    public void saveCurrentSessionWorkoutId(String currentWorkoutSessionId) {
        preferences.edit().putString("current_session_workout_id", currentWorkoutSessionId).commit();
    }

    /**
     * Stored with commit(), and getSuggestedWorkoutId reads it back.
     */
    public void saveSuggestedWorkoutId(String suggestedWorkoutId) {
        preferences.edit().putString("suggested_workout_id", suggestedWorkoutId).commit();
    }

    /**
     * Copies the display fields into separate columns and also keeps the whole object as JSON in
     * thumbnailUrl, which getDisplayWorkoutById and getDisplayWorkoutBySessionId parse back. Video
     * URLs are joined with ";" into one column.
     */
    public void addDisplayWorkout(DisplayWorkout displayWorkout) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ExerciseEntity exerciseEntity = new ExerciseEntity();
        exerciseEntity.setExerciseKey(displayWorkout.getExerciseKey());
        exerciseEntity.setExerciseName(displayWorkout.getExerciseName());
        exerciseEntity.setInstructions(displayWorkout.getInstructions());
        exerciseEntity.setImageUrl(displayWorkout.getImageUrl());
        exerciseEntity.setEquipmentId(displayWorkout.getEquipmentId());
        exerciseEntity.setFavorite(displayWorkout.getFavorite());
        exerciseEntity.setVideoUrl(joinStrings(displayWorkout.getVideoUrls(), ";"));
        exerciseEntity.setSortOrder(displayWorkout.getSortOrder());
        exerciseEntity.setThumbnailUrl(serializeDisplayWorkout(displayWorkout));

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkout: " + displayWorkout.getEquipmentId() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(exerciseEntity);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Plain Gson, while parseDisplayWorkout reads with DateDeserializer registered, so Date fields
     * are written in Gson's default form and read through that adapter.
     */
    private String serializeDisplayWorkout(DisplayWorkout displayWorkout) {
        Gson gson = new Gson();
        return gson.toJson(displayWorkout);
    }

    /**
     * Replaces the summary in one transaction. The first stored blob, the one
     * getCurrentTrainingSummary reads, is deleted, then a new entity keyed by the summary's key
     * gets the encoded value.
     */
    public void saveTrainingSummary(TrainingSummary trainingSummary) {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();
        ValueBlobEntity oldValueBlobEntity = realmInstance.where(ValueBlobEntity.class).findFirst();
        if (oldValueBlobEntity != null) {
            //noinspection ConstantConditions
            oldValueBlobEntity.deleteFromRealm();
        }

        ValueBlobEntity valueBlobEntityToSave = new ValueBlobEntity();
        valueBlobEntityToSave.setKey(trainingSummary.getKey());
        valueBlobEntityToSave.setValueBlob(valueBlobEntityToSave.encodeValue(trainingSummary));
        realmInstance.insertOrUpdate(valueBlobEntityToSave);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Appends the separator after every element, so ["a", "b"] with ";" gives "a;b;". A null list
     * or an empty list gives "", and a null element becomes the text "null" through string
     * concatenation.
     */
    private String joinStrings(List<String> list, String separator) {

        String joinedStrings = "";

        if (list == null) {
            return "";
        }

        for (String str : list) {
            joinedStrings += str + separator;
        }

        return joinedStrings;
    }

    /**
     * Removes every record stored under this type, using the same filter as getRecentActivities;
     * records of other types stay.
     */
    public void deleteRecentActivitiesByType(RecentTypes recentTypes) {
        Realm realm = Realm.getInstance(WorkoutEngineSetup.realm);
        realm.beginTransaction();
        realm.where(ResultEntity.class).equalTo("resultValue", recentTypes.toString()).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Deletes every ExerciseEntity, the table that both addDisplayWorkout methods write.
     */
    public void deleteAllDisplayWorkouts() {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();
        realmInstance.where(ExerciseEntity.class).findAll().deleteAllFromRealm();
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Matches on exerciseKey, the field getDisplayWorkoutById searches. An unknown id does
     * nothing, and a transaction opens only when a record is found.
     */
    public void deleteDisplayWorkout(String workoutId) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ExerciseEntity deleteExercise = realmInstance.where(ExerciseEntity.class).equalTo("exerciseKey", workoutId).findFirst();
        if (deleteExercise != null) {
            realmInstance.beginTransaction();
            //noinspection ConstantConditions
            deleteExercise.deleteFromRealm();
            realmInstance.commitTransaction();

            //Checking if debug is allowed
            if (context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> deletedWorkout: " + deleteExercise.getEquipmentId() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
        }

        realmInstance.close();
    }

    /**
     * commit() puts the timestamp on disk before the method returns.
     */
    public void saveLastSyncDateAllTargets(long lastSyncDateAllTargets) {
        preferences.edit().putLong("last_sync_date_all_targets", lastSyncDateAllTargets).commit();
    }

    /**
     * Read back through getLastSyncDateAllWorkouts, which returns 0 until this runs.
     */
    public void saveLastSyncDateAllWorkouts(long lastSyncDateAllWorkout) {
        preferences.edit().putLong("last_sync_date_all_workouts", lastSyncDateAllWorkout).commit();
    }

    /**
     * Each target's id is used directly as a preferences key, all with the same timestamp, in one
     * editor committed once. These keys share the file with the fixed keys, and clearAll removes
     * them too.
     */
    public void saveTargetSyncDates(ArrayList<TargetItem> listTarget, long timeSync){
        SharedPreferences.Editor editor = preferences.edit();
        for(TargetItem target:listTarget){
            editor.putLong(target.getId(), timeSync);
        }
        editor.commit();
    }

    /**
     * Returns 0 for a target never passed to saveTargetSyncDates.
     */
    public long getTargetSyncDate(TargetItem targetItem) {
        return preferences.getLong(targetItem.getId(), 0);
    }

    /**
     * Stores the whole WorkoutDetails as Gson JSON in errorMessage and its idcr in retryCount, the
     * pair that getWorkoutDetails queries and parses. Input without a workout is ignored, since
     * the idcr comes from it. Exceptions are printed, not rethrown, and the finally block closes
     * the instance.
     */
    public void addWorkoutDetails(WorkoutDetails workoutDetails) {
        if (workoutDetails == null || workoutDetails.getWorkout() == null) {
            return;
        }

        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        try {
            ErrorLogEntity errorLogEntity = new ErrorLogEntity();
            errorLogEntity.setRetryCount(workoutDetails.getWorkout().getIdcr());
            Gson gson = new Gson();
            errorLogEntity.setErrorMessage(gson.toJson(workoutDetails));

            realmInstance.beginTransaction();
            realmInstance.insertOrUpdate(errorLogEntity);
            realmInstance.commitTransaction();
            realmInstance.close();

            //Checking if debug is allowed
            if (context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addWorkoutDetails idcr: " + workoutDetails.getWorkout().getIdcr() + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realmInstance.close();
        }
    }

    /**
     * Records one completed display workout as an active MeasurementEntity with only the
     * timestamp, label and average set. Active means waiting for sync, and
     * getDisplayWorkoutsToSync reads exactly those. markDisplayWorkoutSynched later writes a
     * record for the same label and time with isActive false and min and max values.
     */
    public void addDisplayWorkoutsToSync(String exerciseId, int average, long timestamp) {

        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        MeasurementEntity measurementEntity = new MeasurementEntity();
        measurementEntity.setRecordedAt(timestamp);
        measurementEntity.setSessionLabel(exerciseId);
        measurementEntity.setAverageValue(average);
        measurementEntity.setActive(true);

        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(measurementEntity);
        realmInstance.commitTransaction();

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkoutToSync id: " + exerciseId + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.close();
    }

    /**
     * For each position in list, finds "<sessionId>_<position>" and sets isCompleted true. This
     * takes the record out of the pending queries and lets updateExerciseRecords drop it on the
     * next rebuild. Missing positions are logged and skipped, and each found position gets its own
     * transaction.
     */
    public void markExercisesSynched(List<Integer> list) {
        long time = System.currentTimeMillis();
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        for(Integer exerciseId: list) {
            // With no saved session this is the text "null", as in updateCurrentExercise.
            String idcr = String.valueOf(getCurrentSessionWorkoutId());
            ActivityStatusEntity activityStatusEntity = realmInstance.where(ActivityStatusEntity.class).equalTo("activityId", idcr + "_" + exerciseId).findFirst();

            if (activityStatusEntity == null) {
                //Checking if debug is allowed
                if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExerciseAsSynched: Error no activity found in the current session or no sessions is opened"  + (System.currentTimeMillis() - time)/1000.0F + " [sec]");
                }
                continue;
            }
            realmInstance.beginTransaction();

            //We update the record with the new statuses
            activityStatusEntity.setCompleted(true);


            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExerciseAsSynched Activity: " + activityStatusEntity.getActivityId() + "Sync :" + activityStatusEntity.isCompleted() + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
            realmInstance.insertOrUpdate(activityStatusEntity);
            realmInstance.commitTransaction();
        }
        realmInstance.close();
    }

    public void markExercisesDoneOrNot(List<Integer> list, boolean isMarkedAsDone) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        for(Integer exerciseId: list) {
            //get current session id
            String idcr = String.valueOf(getCurrentSessionWorkoutId());
            ActivityStatusEntity activityStatusEntity = realmInstance.where(ActivityStatusEntity.class).equalTo("activityId", idcr + "_" + exerciseId).findFirst();

            if (activityStatusEntity == null) {
                //Checking if debug is allowed
                if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExercisesAsDoneOrNot: Error no activity :" + exerciseId + " found in the current session or no sessions is opened" + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
                }
                continue;
            }
            realmInstance.beginTransaction();

            //We update the record with the new statuses
            activityStatusEntity.setStatusType(isMarkedAsDone ? PhysicalActivityStatusTypes.Done.toString() : PhysicalActivityStatusTypes.ToDo.toString());
            activityStatusEntity.setCompleted(false);

            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExercisesAsDoneOrNot Activity: " + activityStatusEntity.getActivityId() + activityStatusEntity.getStatusType() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
            realmInstance.insertOrUpdate(activityStatusEntity);
            realmInstance.commitTransaction();
        }
        realmInstance.close();
    }

    /**
     * Writes a MeasurementEntity for this label and time with isActive false and the min and max
     * values. getWorkoutDetailsFromDoneWorkout later finds it by the same pair and uses minValue
     * as the workout idcr. Whether it replaces the active record from addDisplayWorkoutsToSync
     * depends on the entity's primary key, because insertOrUpdate updates only on a key match.
     */
    public void markDisplayWorkoutSynched(String sessionLabel, long recordedAt, int minValue, int maxValue) {

        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        realmInstance.beginTransaction();
        MeasurementEntity measurementEntity = new MeasurementEntity();
        measurementEntity.setRecordedAt(recordedAt);
        measurementEntity.setSessionLabel(sessionLabel);
        measurementEntity.setActive(false);
        measurementEntity.setMinValue(minValue);
        measurementEntity.setMaxValue(maxValue);
        realmInstance.insertOrUpdate(measurementEntity);
        realmInstance.commitTransaction();

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markDisplayWorkoutSynched: " + measurementEntity.getSessionLabel() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.close();
    }

    /**
     * Removes the saved session id and deletes every payload and status record, pending ones
     * included, so unsynced local changes go too. Afterwards getCurrentWorkoutSession,
     * getCurrentExerciseByPosition and getCurrentExercisesInRange return null.
     */
    public void clearCurrentWorkoutSession() {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        saveCurrentSessionWorkoutId(null);
        realmInstance.beginTransaction();
        realmInstance.delete(TrainingPayloadEntity.class);
        realmInstance.delete(ActivityStatusEntity.class);
        realmInstance.commitTransaction();

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> clearCurrentWorkoutSession" + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.close();
    }

    /**
     * Marks the session closed by changing durationSeconds from 0 to 1 on the first payload record
     * still at 0. The record and the saved session id stay, so getCurrentWorkoutSession still
     * rebuilds it. When no record is at 0, the method only logs.
     */
    public void closeCurrentWorkoutSession() {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        TrainingPayloadEntity trainingPayloadEntity = realmInstance.where(TrainingPayloadEntity.class).equalTo("durationSeconds", 0).findFirst();

        if (trainingPayloadEntity != null) {
            realmInstance.beginTransaction();
            trainingPayloadEntity.setDurationSeconds(1);
            realmInstance.insertOrUpdate(trainingPayloadEntity);
            realmInstance.commitTransaction();

            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> closeCurrentWorkoutSession: No session opened" + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
        } else if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> closeCurrentWorkoutSession: No session opened" + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.close();
    }

    /**
     * Null when no session was saved or after clearCurrentWorkoutSession.
     */
    public @Nullable String getCurrentSessionWorkoutId() {
        return preferences.getString("current_session_workout_id", null);
    }

    /**
     * Null until saveSuggestedWorkoutId stores a value.
     */
    public @Nullable String getSuggestedWorkoutId() {
        return preferences.getString("suggested_workout_id", null);
    }

    /**
     * Matches the given id against the equipmentId column, not exerciseKey, and parses the JSON
     * kept in thumbnailUrl. A missing record or a parse error gives null.
     */
    public @Nullable DisplayWorkout getDisplayWorkoutBySessionId(String sessionId) {
        long time = System.currentTimeMillis();

        DisplayWorkout displayWorkout = null;
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ExerciseEntity exerciseEntity = realmInstance.where(ExerciseEntity.class).equalTo("equipmentId", sessionId).findFirst();

        if (exerciseEntity != null) {
            try {
                //Checking if debug is allowed
                if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getDisplayWorkout: " + exerciseEntity.getEquipmentId() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
                }
                displayWorkout = parseDisplayWorkout(exerciseEntity.getThumbnailUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realmInstance.close();
        return displayWorkout;
    }

    /**
     * Looks up by exerciseKey, the key the addDisplayWorkout methods write. Null or empty ids
     * return null before any Realm instance is opened.
     */
    public @Nullable DisplayWorkout getDisplayWorkoutById(String id) {

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        long time = System.currentTimeMillis();

        DisplayWorkout displayWorkoutResult = null;
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        ExerciseEntity exerciseEntity = realmInstance.where(ExerciseEntity.class).equalTo("exerciseKey", id).findFirst();

        if (exerciseEntity != null) {
            try {
                //Checking if debug is allowed
                if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getDisplayWorkout: " + exerciseEntity.getEquipmentId() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
                }
                displayWorkoutResult = parseDisplayWorkout(exerciseEntity.getThumbnailUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realmInstance.close();
        return displayWorkoutResult;
    }

    /**
     * Returns the exercises of the current session at positions i through index inclusive, sorted
     * with ExercisePositionComparator, or null when no session id is saved. A record whose JSON
     * fails to parse is added as a null entry.
     */
    @Nullable
    public List<PhysicalActivity> getCurrentExercisesInRange(int i, int index) {

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        String idcr = getCurrentSessionWorkoutId();
        if (TextUtils.isEmpty(idcr)) {
            realmInstance.close();
            return null;
        }

        // Match every position from i to index
        RealmQuery<ActivityStatusEntity> realmQuery = realmInstance.where(ActivityStatusEntity.class);
        // Builds "id_i OR ... OR id_(index-1) OR id_index": each equalTo is followed by or(), and
        // the last term closes the chain. Example: session 17, i 2, index 4 matches 17_2, 17_3 and
        // 17_4. If i is not below index, the loop adds nothing and only id_index is matched.
        for (int j = i; j<index; j++) {
            realmQuery.equalTo("activityId", idcr + "_" + j);
            realmQuery.or();
        }
        realmQuery.equalTo("activityId", idcr + "_" + index);

        RealmResults<ActivityStatusEntity> currentPhysicalActivityList = realmQuery.findAll();
        if (currentPhysicalActivityList == null) {
            realmInstance.close();
            return new ArrayList<>();
        }

        ArrayList<PhysicalActivity> resultActivities = new ArrayList<>(currentPhysicalActivityList.size());
        for (ActivityStatusEntity mRealmModel : currentPhysicalActivityList) {
            PhysicalActivity physicalActivity = parseActivity(mRealmModel.getActivityName());
            resultActivities.add(physicalActivity);
        }

        Collections.sort(resultActivities, new ExercisePositionComparator());
        realmInstance.close();
        return resultActivities;

    }

    @NonNull
    public List<Integer> getPendingExercisePositions() {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        ArrayList<Integer> positions = new ArrayList<>();
        RealmResults<ActivityStatusEntity> currentPhysicalActivityList = realmInstance.where(ActivityStatusEntity.class).equalTo("statusType", PhysicalActivityStatusTypes.ToDo.toString()).equalTo("isCompleted", Boolean.FALSE).findAll();
        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getAllCurrentPositionExeMarkedAsToDoPositionsNotSynched found: " + currentPhysicalActivityList.size() + "exe. " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        for (ActivityStatusEntity mRealmModel : currentPhysicalActivityList) {
            // The position is the text after the first underscore: "17_3" gives 3. A part that is
            // not numeric makes Integer.valueOf throw NumberFormatException.
            positions.add(Integer.valueOf(mRealmModel.getActivityId().split("_")[1]));
        }
        realmInstance.close();
        return positions;
    }

    /**
     * Reads one exercise of the current session by its "<sessionId>_<position>" key. Returns null
     * when no id is saved or no record matches.
     */
    @Nullable
    public PhysicalActivity getCurrentExerciseByPosition(int position) {
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        String idcr = getCurrentSessionWorkoutId();
        if(idcr == null) {
            realmInstance.close();
            return null;
        }

        ActivityStatusEntity currentPhysicalActivity = realmInstance.where(ActivityStatusEntity.class).equalTo("activityId", idcr + "_" + position).findFirst();
        if (currentPhysicalActivity == null) {
            realmInstance.close();
            return null;
        }

        PhysicalActivity physicalActivity = parseActivity(currentPhysicalActivity.getActivityName());

        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getCurrentWorkoutPhysicalActivityByPosition activity: " + physicalActivity.getName() + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
        }

        realmInstance.close();

        return physicalActivity;

    }

    /**
     * Rebuilds the current RoutineModel from the payload record whose remoteId is the saved
     * session id and from the status records whose activityId begins with "<id>_". The underscore
     * in the prefix keeps session 1 from matching "12_3". Returns null with no saved session, no
     * payload record, or a failed rebuild.
     */
    @Nullable
    public RoutineModel getCurrentWorkoutSession() {

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);
        String idcr = getCurrentSessionWorkoutId();

        if (idcr == null) {
            realmInstance.close();
            return null;
        }

        RoutineModel result = null;
        // The payload is matched by "remoteId" against the session id. It is converted to a plain
        // model before the instance closes.
        TrainingPayloadEntity realmResult = realmInstance.where(TrainingPayloadEntity.class).equalTo("remoteId", idcr).findFirst();
        if (realmResult != null) {
            ///Get exercise info
            RealmResults<ActivityStatusEntity> currentPhysicalActivityList = realmInstance.where(ActivityStatusEntity.class).beginsWith("activityId", idcr + "_").findAll();
            result = buildWorkoutSession(realmResult, currentPhysicalActivityList, realmInstance);
        }

        realmInstance.close();

        return result;
    }

    @Nullable
    public List<PhysicalActivity> getPendingDoneExercises() {

        long time = System.currentTimeMillis();
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        RealmResults<ActivityStatusEntity> currentPhysicalActivityList = realmInstance.where(ActivityStatusEntity.class).notEqualTo("statusType", PhysicalActivityStatusTypes.ToDo.toString()).equalTo("isCompleted", Boolean.FALSE).findAll();
        //Checking if debug is allowed
        if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getAllCurrentExeMarkedAsDone found: " +currentPhysicalActivityList.size() +(System.currentTimeMillis() - time)/1000.0F + " [sec]");
        }

        ArrayList<PhysicalActivity> activityList = new ArrayList<>();
        for(ActivityStatusEntity mRealmModel: currentPhysicalActivityList){
            PhysicalActivity activity = parseActivity(mRealmModel.getActivityName());
            if(activity!=null){
                activityList.add(activity);
            }
        }
        realmInstance.close();

        return activityList;
    }

    /**
     * Prints any Gson error and returns null. Some callers skip these nulls and others keep them
     * in their lists.
     */
    @Nullable
    private PhysicalActivity parseActivity(String activityName){
        try {
            return new Gson().fromJson(activityName, PhysicalActivity.class);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Plain Gson, the same setup parseActivity reads with.
     */
    private String serializeActivity(PhysicalActivity activity){
        Gson gson = new Gson();
        return gson.toJson(activity);
    }

    /**
     * Decodes the routine from the payload bytes, then overwrites its header fields from the
     * entity columns and turns the sentinels back into null: repetitions -1 and an empty unit.
     * Exercises are parsed from their status records and sorted by position. Any exception, such
     * as a non-numeric remoteId or an unknown enum name in notes or unit, is logged and gives
     * null.
     */
    private RoutineModel buildWorkoutSession(TrainingPayloadEntity result, List<ActivityStatusEntity> currentPhysicalActivityList, Realm realmInstance) {

        try {
            RoutineModel tempResult = result.decodePayload();
            tempResult.setId(Integer.valueOf(result.getRemoteId()));
            tempResult.setName(result.getName());
            tempResult.setCategory(result.getCategory());
            tempResult.setSessionType(WorkoutSessionTypes.valueOf(result.getNotes()));
            tempResult.setStatus(result.getStatus());

            if(result.getRepetitions()==-1){
                tempResult.setRepetitions(null);
            } else {
                tempResult.setRepetitions(result.getRepetitions());
            }

            if(TextUtils.isEmpty(result.getUnit())){
                tempResult.setTrainingEfficacy(null);
            } else {
                tempResult.setTrainingEfficacy(TrainingEfficacyTypes.valueOf(result.getUnit()));
            }

            ArrayList<PhysicalActivity> activityList = new ArrayList<>();
            for (ActivityStatusEntity mRealmModel : currentPhysicalActivityList) {
                PhysicalActivity physicalActivity = parseActivity(mRealmModel.getActivityName());
                activityList.add(physicalActivity);
            }

            // Sort the exercises by position
            Collections.sort(activityList, new ExercisePositionComparator());
            tempResult.setExercises(activityList);
            return tempResult;
        } catch (Exception e) {
            Log.e("CurrentWorkout", "NullPointerException", e);
        }
        return null;
    }

    /**
     * Batch form of addDisplayWorkout with the same column mapping. All entities are built first
     * and then inserted together in a single transaction.
     */
    public void addDisplayWorkouts(List<DisplayWorkout> mDisplayExerciseList) {
        // Taken once before the loop, so each debug line shows the time since the batch began, not
        // the time for one item.
        long time = System.currentTimeMillis();

        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        ArrayList<ExerciseEntity> listExercises = new ArrayList<>();
        ExerciseEntity exerciseEntity;
        for (DisplayWorkout displayWorkout : mDisplayExerciseList) {
            exerciseEntity = new ExerciseEntity();
            exerciseEntity.setExerciseKey(displayWorkout.getExerciseKey());
            exerciseEntity.setExerciseName(displayWorkout.getExerciseName());
            exerciseEntity.setInstructions(displayWorkout.getInstructions());
            exerciseEntity.setImageUrl(displayWorkout.getImageUrl());
            exerciseEntity.setEquipmentId(displayWorkout.getEquipmentId());
            exerciseEntity.setFavorite(displayWorkout.getFavorite());
            exerciseEntity.setVideoUrl(joinStrings(displayWorkout.getVideoUrls(), ";"));
            exerciseEntity.setSortOrder(displayWorkout.getSortOrder());
            exerciseEntity.setThumbnailUrl(serializeDisplayWorkout(displayWorkout));

            listExercises.add(exerciseEntity);

            //Checking if debug is allowed
            if(context.getResources().getBoolean(IntegerIds.ID_7F05001F)) {
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkout: " + displayWorkout.getEquipmentId() + " " + (System.currentTimeMillis() - time) / 1000.0F + " [sec]");
            }
        }

        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(listExercises);
        realmInstance.commitTransaction();
        realmInstance.close();
    }

    /**
     * Converts every active measurement record, the kind addDisplayWorkoutsToSync writes, into a
     * DisplayWorkoutDone. All fields are copied before the instance closes, and the list is empty
     * rather than null when nothing is pending.
     */
    @Nullable
    public ArrayList<DisplayWorkoutDone> getDisplayWorkoutsToSync() {
        final Realm realmInstance = Realm.getInstance(WorkoutEngineSetup.realm);

        RealmResults<MeasurementEntity> results = realmInstance.where(MeasurementEntity.class).equalTo("isActive", Boolean.TRUE).findAll();
        ArrayList<DisplayWorkoutDone> toSync = new ArrayList<>();
        for (MeasurementEntity result: results) {
            DisplayWorkoutDone displayWorkoutDone = new DisplayWorkoutDone();
            displayWorkoutDone.setWorkoutId(result.getSessionLabel());
            displayWorkoutDone.setMinValue(result.getMinValue());
            displayWorkoutDone.setAverageValue(result.getAverageValue());
            displayWorkoutDone.setMaxValue(result.getMaxValue());
            displayWorkoutDone.setTimestamp(result.getRecordedAt());
            displayWorkoutDone.setActive(result.isActive());
            toSync.add(displayWorkoutDone);
        }
        realmInstance.close();
        return toSync;
    }

}
