package com.solnotor.mywellness.sdk.android.core.model

/**
 * One content item of the application (an exercise, a video, ...); a workout session's row
 * (training.session.SessionItem) is one, as the exercise list (app.exercise.list.ExerciseAdapter)
 * shows it.
 */
open class ContentItem
