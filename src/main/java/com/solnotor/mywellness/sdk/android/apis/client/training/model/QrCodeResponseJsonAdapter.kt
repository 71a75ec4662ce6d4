/*
 * Converts QrCodeResponse to and from a JSON object with thirteen optional keys, using Moshi. The
 * constructor looks up one delegate adapter per value type, and fromJson and toJson both pass
 * every field through these shared delegates. Reading accepts keys in any order and skips unknown
 * ones. Because every field is nullable, a missing key never makes a read fail. Writing always
 * emits all thirteen names in a fixed order. After construction an instance holds no mutable
 * state.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * {@link JsonAdapter} for {@link QrCodeResponse}.
 *
 *
 */
public class QrCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QrCodeResponse>() {
    /**
     * Key order here fixes the index that selectName returns, so the branches in fromJson (0 for
     * serial through 12 for createdOn) must stay in step with this list whenever a key is added or
     * moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serial",
            "type",
            "isKiosk",
            "facilityId",
            "facility",
            "name",
            "picture",
            "video",
            "equipmentId",
            "equipmentCode",
            "live",
            "lastOne",
            "createdOn")

    /**
     * Looked up once and shared by all eight String fields, not only serial.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "serial")

    private val nullableQrCodeResultTypeAdapter: JsonAdapter<QrCodeResultType?> =
            moshi.adapter(QrCodeResultType::class.java, emptySet(), "type")

    /**
     * The boxed Boolean type lets a JSON null come back as Kotlin null instead of failing as a
     * primitive read would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKiosk")

    /**
     * Shared by equipmentCode and createdOn, so both are read as Int; a number with a fraction or
     * outside the Int range makes the read fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "equipmentCode")

    private val nullableQrCodeLiveResponseAdapter: JsonAdapter<QrCodeLiveResponse?> =
            moshi.adapter(QrCodeLiveResponse::class.java, emptySet(), "live")

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("QrCodeResponse").append(')')
    }

    /**
     * Every local starts at null, so a key missing from the JSON leaves that field null, and a
     * repeated key keeps its last value. For example {"serial":"A1","equipmentCode":7,"x":true}
     * gives serial A1 and equipmentCode 7, skips x, and leaves the other eleven fields null.
     */
    public override fun fromJson(reader: JsonReader): QrCodeResponse {
        var serial: String? = null
        var type: QrCodeResultType? = null
        var isKiosk: Boolean? = null
        var facilityId: String? = null
        var facility: String? = null
        var name: String? = null
        var picture: String? = null
        var video: String? = null
        var equipmentId: String? = null
        var equipmentCode: Int? = null
        var live: QrCodeLiveResponse? = null
        var lastOne: String? = null
        var createdOn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serial = nullableStringAdapter.fromJson(reader)

                1 -> type = nullableQrCodeResultTypeAdapter.fromJson(reader)

                2 -> isKiosk = nullableBooleanAdapter.fromJson(reader)

                3 -> facilityId = nullableStringAdapter.fromJson(reader)

                4 -> facility = nullableStringAdapter.fromJson(reader)

                5 -> name = nullableStringAdapter.fromJson(reader)

                6 -> picture = nullableStringAdapter.fromJson(reader)

                7 -> video = nullableStringAdapter.fromJson(reader)

                8 -> equipmentId = nullableStringAdapter.fromJson(reader)

                9 -> equipmentCode = nullableIntAdapter.fromJson(reader)

                10 -> live = nullableQrCodeLiveResponseAdapter.fromJson(reader)

                11 -> lastOne = nullableStringAdapter.fromJson(reader)

                12 -> createdOn = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects or arrays included, must
                    // be consumed, or the next selectName would land on the value instead of a
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QrCodeResponse(
                serial = serial,
                type = type,
                isKiosk = isKiosk,
                facilityId = facilityId,
                facility = facility,
                name = name,
                picture = picture,
                video = video,
                equipmentId = equipmentId,
                equipmentCode = equipmentCode,
                live = live,
                lastOne = lastOne,
                createdOn = createdOn
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QrCodeResponse?) {
        // A null model is rejected; callers that must write null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written even for null values; whether those nulls appear in the
        // output or are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("serial")
        nullableStringAdapter.toJson(writer, value_.serial)
        writer.name("type")
        nullableQrCodeResultTypeAdapter.toJson(writer, value_.type)
        writer.name("isKiosk")
        nullableBooleanAdapter.toJson(writer, value_.isKiosk)
        writer.name("facilityId")
        nullableStringAdapter.toJson(writer, value_.facilityId)
        writer.name("facility")
        nullableStringAdapter.toJson(writer, value_.facility)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("equipmentId")
        nullableStringAdapter.toJson(writer, value_.equipmentId)
        writer.name("equipmentCode")
        nullableIntAdapter.toJson(writer, value_.equipmentCode)
        writer.name("live")
        nullableQrCodeLiveResponseAdapter.toJson(writer, value_.live)
        writer.name("lastOne")
        nullableStringAdapter.toJson(writer, value_.lastOne)
        writer.name("createdOn")
        nullableIntAdapter.toJson(writer, value_.createdOn)
        writer.endObject()
    }
}
