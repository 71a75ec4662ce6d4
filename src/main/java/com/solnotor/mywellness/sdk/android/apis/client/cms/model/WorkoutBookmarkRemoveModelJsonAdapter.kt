/*
 * Reads and writes WorkoutBookmarkRemoveModel for Moshi. Names are matched by index against
 * options, unknown keys are skipped, and a bit mask records which of the two defaulted fields were
 * present. When both were present the primary constructor is called directly. Otherwise a
 * reflective constructor, cached in constructorRef after the first lookup, applies the defaults
 * for the missing fields.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkoutBookmarkRemoveModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkoutBookmarkRemoveModel>() {
    /**
     * Indexes 0 and 1 in this list match the when branches in fromJson and the mask bits 0 and 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workoutId", "removed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workoutId")

    /**
     * javaObjectType gives the boxed Boolean adapter so removed can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "removed")

    @Volatile
    private var constructorRef: Constructor<WorkoutBookmarkRemoveModel>? = null

    public override fun fromJson(reader: JsonReader): WorkoutBookmarkRemoveModel {
        var workoutId: String? = null
        var removed: Boolean? = null
        // A cleared bit marks an optional parameter that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    workoutId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    removed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value of an unrecognised key, nested content included, so
                    // the loop continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys appeared; for example, with only
        // workoutId read, mask0 is -2 and the defaults path runs.
        if (mask0 == -4) {
            return WorkoutBookmarkRemoveModel(
                workoutId = workoutId,
                removed = removed
            )
        } else {
            // Parameter types must match the declared order: String, boxed Boolean, the int mask,
            // then the marker class.
            val localConstructor: Constructor<WorkoutBookmarkRemoveModel> = this.constructorRef
                ?: WorkoutBookmarkRemoveModel::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which defaults to apply, and the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                workoutId,
                removed,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys in options order on every call; null values pass through the writer's own
     * null handling.
     */
    public override fun toJson(writer: JsonWriter, value_: WorkoutBookmarkRemoveModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workoutId")
        nullableStringAdapter.toJson(writer, value_.workoutId)
        writer.name("removed")
        nullableBooleanAdapter.toJson(writer, value_.removed)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(WorkoutBookmarkRemoveModel)"
}
