/*
 * Prepares the workout engine at startup. initialize first builds the local Realm database
 * configuration and stores it in a static field, then registers each asynchronous operation's
 * action string with the class that handles it. The configuration is built before registration
 * begins. This code does not make the configuration Realm's default, so the database is reached
 * through the realm field.
 */
package app.workout;

import app.asyncop.AsyncOperationManager;
import app.training.bridge.AddPhysicalActivity;
import app.training.bridge.AddUserWorkoutSessionActivity;
import app.training.bridge.CloseWorkoutSessionRequest;
import app.training.bridge.GetEquipmentTypes;
import app.training.bridge.GetEquipmentsByType;
import app.training.bridge.GetFacilityCardioEquipmentTypes;
import app.training.bridge.GetWorkoutRequest;
import app.training.bridge.LoginByCodeRequest;
import app.training.bridge.MarkWorkoutAsDone;
import app.training.bridge.NewUserPhysicalActivity;
import app.training.bridge.UserActivityListPlugin;
import app.training.bridge.FacilityEquipmentPlugin;
import app.training.bridge.SearchActivitiesByEquipmentType;
import app.training.bridge.SearchActivitiesByGroup;
import app.training.bridge.ActivitySearchPlugin;
import app.training.bridge.UserDataPlugin;
import app.training.bridge.WorkoutSessionStarter;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutEngineModulesRealm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class WorkoutEngineSetup {
  /**
   * Set by initialize; it stays null until then, so reads made earlier get null.
   */
  public static RealmConfiguration realm;
  public static void initialize(Context context) {
    initRealm(context);
    // Runs after initRealm, so the database configuration is in place before any operation is
    // registered.
    registerAsyncOperations(context);
  }

  // Maps each async operation action to the class that handles it
  private static void registerAsyncOperations(Context context) {
    // Each call pairs one action string with one handler class, 17 pairs in all, each to a
    // different class. getInstance always receives the application context rather than the
    // caller's context.
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY",
            AddUserWorkoutSessionActivity.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST",
            CloseWorkoutSessionRequest.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.LOGIN_BY_CODE_REQUEST",
            LoginByCodeRequest.class);
    // This BY_EQUIPMENT_FOR_USER action and the plain BY_EQUIPMENT action further down are
    // distinct keys mapped to different classes.
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_FOR_USER_REQUEST",
            UserActivityListPlugin.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST",
            WorkoutSessionStarter.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.MARK_WORKOUT_AS_DONE",
            MarkWorkoutAsDone.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_WORKOUT_REQUEST",
            GetWorkoutRequest.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE",
            GetEquipmentsByType.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES",
            GetEquipmentTypes.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_FACILITY_CARDIO_EQUIPMENT_TYPES",
            GetFacilityCardioEquipmentTypes.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY",
            AddPhysicalActivity.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY",
            NewUserPhysicalActivity.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES",
            ActivitySearchPlugin.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT",
            FacilityEquipmentPlugin.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_TYPE",
            SearchActivitiesByEquipmentType.class);
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP",
            SearchActivitiesByGroup.class);
    // Action names and handler class names do not always line up, as here. The pairs in this
    // method are the only link between them, so a renamed class must be updated here too.
    AsyncOperationManager.getInstance(context.getApplicationContext()).registerOperation(
            "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_RECENT_PHYSICAL_ACTIVITIES",
            UserDataPlugin.class);
  }

  private static void initRealm(Context context) {
    // Realm.init must run before a RealmConfiguration is built, which is why it comes first.
    Realm.init(context);

    // The file is named workout_engine.realm and uses schema version 7. With
    // deleteRealmIfMigrationNeeded, Realm deletes and recreates the file, losing its data, when
    // the stored schema needs a migration, instead of failing. The module limits the schema to the
    // classes WorkoutEngineModulesRealm declares.
    realm = new RealmConfiguration.Builder().name("workout_engine.realm").schemaVersion(7L)
            .deleteRealmIfMigrationNeeded().modules(new WorkoutEngineModulesRealm()).build();
  }
}
