/*
 * Converts ApplicationLog to and from a JSON object, one field at a time. Reading matches each key
 * against a fixed option list, hands the value to a nullable string or nullable string-map
 * adapter, and builds the object only once the whole JSON object is consumed. Writing emits the
 * five keys in declaration order. Both delegate adapters are resolved once from the Moshi instance
 * at construction and reused by both directions.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * data class ApplicationLog(
 *   val message: kotlin.String?,
 *   val logLevel: kotlin.String?,
 *   val facilityId: kotlin.String?,
 *   val deviceData: kotlin.collections.Map<kotlin.String, kotlin.String>?,
 *   val eventData: kotlin.collections.Map<kotlin.String, kotlin.String>?
 * )
 * ```
 *
 */
internal class ApplicationLogJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationLog>() {

    /**
     * The index order here is the contract with the when branches in fromJson: "message" is 0
     * through "eventData" at 4.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("message", "logLevel", "facilityId", "deviceData", "eventData")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "deviceData")

    override fun fromJson(reader: JsonReader): ApplicationLog {
        // All five start null, so a key missing from the JSON and a key given as JSON null both
        // leave that property null.
        var message: String? = null
        var logLevel: String? = null
        var facilityId: String? = null
        var deviceData: Map<String, String>? = null
        var eventData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> logLevel = nullableStringAdapter.fromJson(reader)
                2 -> facilityId = nullableStringAdapter.fromJson(reader)
                3 -> deviceData = nullableMapOfStringStringAdapter.fromJson(reader)
                4 -> eventData = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the key and skipValue consumes its whole value, nested
                    // objects included, so the reader stays aligned for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplicationLog(
                message = message,
                logLevel = logLevel,
                facilityId = facilityId,
                deviceData = deviceData,
                eventData = eventData
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApplicationLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.name("logLevel")
        nullableStringAdapter.toJson(writer, value_.logLevel)

        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)

        // Null maps still get their name written here; whether the key survives in the output
        // depends on the writer's serializeNulls setting.
        writer.name("deviceData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.deviceData)

        writer.name("eventData")
        nullableMapOfStringStringAdapter.toJson(writer, value_.eventData)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApplicationLog").append(')')
    }
}
