/*
 * Reads and writes WorkoutBookmarkedModel for Moshi, matching three names by their index in
 * options and skipping unknown ones. fromJson clears one mask bit per key found. It uses the
 * primary constructor when all three keys were found. Otherwise it uses a reflective constructor,
 * cached in constructorRef, that fills in defaults. All three fields share one nullable String
 * adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkoutBookmarkedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkoutBookmarkedModel>() {
    /**
     * The position of each name here is the when branch index and the mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workoutId", "channelId",
        "bookmarkedOnUtc")

    /**
     * Shared by all three fields; the name argument only labels Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "workoutId")

    /**
     * Looked up on the first call that takes the defaults path and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<WorkoutBookmarkedModel>? = null

    public override fun fromJson(reader: JsonReader): WorkoutBookmarkedModel {
        var workoutId: String? = null
        var channelId: String? = null
        var bookmarkedOnUtc: String? = null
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
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    bookmarkedOnUtc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value of an unknown key, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared; an empty object leaves -1, so every field takes
        // its null default through the reflective path.
        if (mask0 == -8) {
            return WorkoutBookmarkedModel(
                workoutId = workoutId,
                channelId = channelId,
                bookmarkedOnUtc = bookmarkedOnUtc
            )
        } else {
            // The types passed to getDeclaredConstructor must follow the declared order: three
            // strings, the int mask, then the marker class.
            val localConstructor: Constructor<WorkoutBookmarkedModel> = this.constructorRef
                ?: WorkoutBookmarkedModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments mirror that order: the three values, the mask that selects the defaults,
            // then null for the marker.
            return localConstructor.newInstance(
                workoutId,
                channelId,
                bookmarkedOnUtc,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three keys in options order; null values pass through the writer's own null
     * handling.
     */
    public override fun toJson(writer: JsonWriter, value_: WorkoutBookmarkedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workoutId")
        nullableStringAdapter.toJson(writer, value_.workoutId)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("bookmarkedOnUtc")
        nullableStringAdapter.toJson(writer, value_.bookmarkedOnUtc)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(WorkoutBookmarkedModel)"
}
