/*
 * Reads and writes ClubFeedback as a JSON object with the keys clubExternalId, topic and text.
 * fromJson copies each recognised key into a local and clears a bit in mask0 for it. If all three
 * keys appeared, it calls the plain constructor. Otherwise it passes the mask to a default-filling
 * constructor that it finds by reflection and caches in constructorRef. toJson always writes all
 * three keys, nulls included.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ClubFeedbackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClubFeedback>() {

    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clubExternalId", "topic", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "clubExternalId")

    /**
     * Set on the first incomplete object; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ClubFeedback>? = null

    override fun fromJson(reader: JsonReader): ClubFeedback {
        var clubExternalId: String? = null
        var topic: String? = null
        var text: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped without error, along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clubExternalId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; an explicit JSON null still counts as present, and a repeated
                    // key simply overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    topic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three low bits cleared means every key was seen. For example, with only topic
        // present the mask stays 0xfffffffd, so the reflective path runs and defaults
        // clubExternalId and text.
        if (mask0 == 0xfffffff8.toInt()) {
            return ClubFeedback(clubExternalId, topic, text)
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<ClubFeedback>? = constructorRef
        val result = (if (localConstructor == null) {
            val newConstructor = ClubFeedback::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = newConstructor
            newConstructor
        } else {
            localConstructor
       }).newInstance(clubExternalId, topic, text, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ClubFeedback?) {
        if (value == null) {
            // A null value is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubExternalId")
        nullableStringAdapter.toJson(writer, value.clubExternalId)
        writer.name("topic")
        nullableStringAdapter.toJson(writer, value.topic)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClubFeedback)"
    }
}
