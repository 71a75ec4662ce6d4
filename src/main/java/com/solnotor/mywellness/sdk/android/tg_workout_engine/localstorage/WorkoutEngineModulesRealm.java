package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage;

import app.training.model.ActivityStatusEntity;
import app.training.model.ErrorLogEntity;
import app.training.model.ExerciseEntity;
import app.training.model.ExerciseListEntity;
import app.training.model.MeasurementEntity;
import app.training.model.ResultEntity;
import app.training.model.SequenceEntity;
import app.training.model.TrainingPayloadEntity;
import app.training.model.UserProfileEntity;
import app.training.model.ValueBlobEntity;
import io.realm.annotations.RealmModule;

/**
 * The Realm module of the workout engine's storage ("workout_engine.realm", set up by
 * app.workout.WorkoutEngineSetup): the ten classes that io.realm.WorkoutEngineModulesRealmMediator
 * routes.
 */
@RealmModule(library = true, classes = {
        TrainingPayloadEntity.class,
        ExerciseEntity.class,
        SequenceEntity.class,
        ExerciseListEntity.class,
        ActivityStatusEntity.class,
        MeasurementEntity.class,
        ResultEntity.class,
        UserProfileEntity.class,
        ErrorLogEntity.class,
        ValueBlobEntity.class
})
public class WorkoutEngineModulesRealm {
}
