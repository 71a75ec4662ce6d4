/*
 * Converts a Muscles object to and from a JSON object with the keys muscleType, muscleName and
 * score. fromJson reads the keys, decodes each value with a nullable adapter and clears one mask
 * bit for every key it sees. The mask then chooses between the plain constructor and a cached
 * reflective defaults constructor for any missing keys. toJson writes all three keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter converting json to [Muscles] data class.
 *
 */
public class MusclesJsonAdapter(moshi: Moshi) : JsonAdapter<Muscles>() {

    /**
     * Indexes 0-2 must match the branches in fromJson. The JSON key "muscleName" fills the muscleName
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("muscleType", "muscleName", "score")

    /**
     * This one instance decodes and writes both string keys, even though it is labelled with
     * muscleType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "muscleType"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "score"
    )

    @Volatile
    private var constructorRef: Constructor<Muscles>? = null

    override fun fromJson(reader: JsonReader): Muscles {
        var muscleType: String? = null
        var name: String? = null
        var score: Int? = null
        // Every bit starts set, and each known key clears its own bit: muscleType clears 1,
        // muscleName clears 2 and score clears 4. A repeated key overwrites the earlier value and
        // clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    muscleType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    score = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 of -1 gives 0xfffffff8, which means all three keys were present.
        // For example, a body with only score gives 0xfffffffb, so the else branch runs, and bits
        // 1 and 2 stay set so the Kotlin defaults fill the first two parameters.
        return if (mask == 0xfffffff8.toInt()) {
            Muscles(
                muscleType,
                name,
                score
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Muscles> = this.constructorRef
                ?: Muscles::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                muscleType,
                name,
                score,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Muscles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("muscleType")
        nullableStringAdapter.toJson(writer, value.muscleType)

        writer.name("muscleName")
        nullableStringAdapter.toJson(writer, value.muscleName)

        writer.name("score")
        nullableIntAdapter.toJson(writer, value.score)

        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Muscles").append(')')
    }
}
