/*
 * Converts CurrentWorkoutSession objects to and from JSON objects with the keys hasCurrentWorkout
 * and workoutSession, handing each value to a nested Moshi adapter. fromJson records in a bit mask
 * which keys appeared. When both keys were read it uses the ordinary constructor; otherwise it
 * calls a reflected constructor that lets Kotlin fill the missing properties with their defaults.
 * That reflected constructor is looked up once and kept in a field shared by later calls, and
 * toJson writes both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class CurrentWorkoutSessionJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWorkoutSession>() {

    /**
     * The position of each name is the number selectName returns, so the when branches and the
     * mask bits must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hasCurrentWorkout",
        "workoutSession"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasCurrentWorkout")

    private val nullableWorkoutSessionAdapter: JsonAdapter<WorkoutSession?> =
        moshi.adapter(WorkoutSession::class.java, emptySet(), "workoutSession")

    @Volatile
    private var constructorRef: Constructor<CurrentWorkoutSession>? = null

    override fun fromJson(reader: JsonReader): CurrentWorkoutSession {
        var hasCurrentWorkout: Boolean? = null
        var workoutSession: WorkoutSession? = null
        // Starts with every bit set, and reading a key clears its bit (0x1 for hasCurrentWorkout,
        // 0x2 for workoutSession). If a key is repeated, only its last value is kept.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasCurrentWorkout = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    workoutSession = nullableWorkoutSessionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // selectName returns -1 for any name not in options, so the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with its two low bits cleared, meaning both keys were read. For
        // {"hasCurrentWorkout":true}, mask0 ends at 0xfffffffd, so the else branch runs and the
        // bit 0x2 that is still set makes workoutSession take its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return CurrentWorkoutSession(
                hasCurrentWorkout = hasCurrentWorkout,
                workoutSession = workoutSession
            )
        } else {
            // The constructor is cached after the first lookup, and @Volatile makes the stored
            // reference visible to other threads. Two first calls running at once may each look it
            // up.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CurrentWorkoutSession> =
                constructorRef ?: CurrentWorkoutSession::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    WorkoutSession::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter, and mask0 tells
            // Kotlin which arguments to replace with defaults.
            return localConstructor.newInstance(
                hasCurrentWorkout,
                workoutSession,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CurrentWorkoutSession?) {
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasCurrentWorkout")
        nullableBooleanAdapter.toJson(writer, value_.hasCurrentWorkout)
        writer.name("workoutSession")
        nullableWorkoutSessionAdapter.toJson(writer, value_.workoutSession)
        writer.endObject()
    }

    /**
     * The capacity of 43 is 21 characters for "GeneratedJsonAdapter(", 21 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CurrentWorkoutSession").append(')')
    }
}
