/*
 * Converts QrCodeLiveResponse to and from JSON objects with eight keys. fromJson matches each key
 * against the options table and decodes strings with one shared nullable String adapter and device
 * with a nullable Int adapter. It then builds the response from the collected locals. toJson
 * rejects a null model and then writes all eight keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QrCodeLiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QrCodeLiveResponse>() {

    /**
     * The when branches in fromJson map the indices 0 to 7 returned by selectName to fields, so
     * this list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "facilityId",
        "facility",
        "room",
        "domain",
        "device",
        "ip",
        "platform",
        "swVersion"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "facilityId")

    /**
     * The boxed Int lets a JSON null decode to null; a non-integral number such as 2.5 makes the
     * read fail rather than being truncated.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "device")

    /**
     * Missing keys stay null, and a duplicate key keeps the last value read. For example,
     * {"room":"A","device":4,"x":true} gives room "A" and device 4, with the other fields null.
     */
    override fun fromJson(reader: JsonReader): QrCodeLiveResponse {
        var facilityId: String? = null
        var facility: String? = null
        var room: String? = null
        var domain: String? = null
        var device: Int? = null
        var ip: String? = null
        var platform: String? = null
        var swVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> facilityId = nullableStringAdapter.fromJson(reader)
                1 -> facility = nullableStringAdapter.fromJson(reader)
                2 -> room = nullableStringAdapter.fromJson(reader)
                3 -> domain = nullableStringAdapter.fromJson(reader)
                4 -> device = nullableIntAdapter.fromJson(reader)
                5 -> ip = nullableStringAdapter.fromJson(reader)
                6 -> platform = nullableStringAdapter.fromJson(reader)
                7 -> swVersion = nullableStringAdapter.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return QrCodeLiveResponse(
            facilityId, facility, room, domain, device, ip, platform, swVersion
        )
    }

    override fun toJson(writer: JsonWriter, value: QrCodeLiveResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null fields are still written; JsonWriter drops a name with a null value unless
        // serializeNulls is enabled.
        writer.beginObject()
        writer.name("facilityId"); nullableStringAdapter.toJson(writer, value.facilityId)
        writer.name("facility");   nullableStringAdapter.toJson(writer, value.facility)
        writer.name("room");       nullableStringAdapter.toJson(writer, value.room)
        writer.name("domain");     nullableStringAdapter.toJson(writer, value.domain)
        writer.name("device");     nullableIntAdapter.toJson(writer, value.device)
        writer.name("ip");         nullableStringAdapter.toJson(writer, value.ip)
        writer.name("platform");   nullableStringAdapter.toJson(writer, value.platform)
        writer.name("swVersion");  nullableStringAdapter.toJson(writer, value.swVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QrCodeLiveResponse)"
}
