package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.sdk.android.training.model.TrainingSession;

/**
 * Turns the training service's models into the workout engine's. The session and the routine
 * share their JSON field names, so a session maps onto a routine field by field through its JSON
 * tree.
 */
public final class RoutineMapper {

    private static final Gson GSON = new Gson();

    private RoutineMapper() {
    }

    /**
     * The current session as the engine's routine; null when the server has no current session.
     */
    public static RoutineModel toRoutine(TrainingSession session) {
        if (session == null)
            return null;
        return GSON.fromJson(GSON.toJsonTree(session), RoutineModel.class);
    }

    /**
     * The activity as the MarkPhysicalActivityAsDone body carries it: its JSON tree.
     */
    public static JsonElement toDoneActivity(PhysicalActivity activity) {
        return GSON.toJsonTree(activity);
    }
}
