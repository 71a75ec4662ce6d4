/*
 * Converts DeeplinkRequest objects to and from JSON with Moshi. On reading, each key is matched
 * against a fixed name table and decoded by one shared nullable string adapter, and a bit mask
 * records which fields appeared. That mask decides between the primary constructor and a cached
 * reflective constructor that fills in defaults. On writing, all seven keys are emitted in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.deeplink

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Provides a method to convert [DeeplinkRequest] instances to and from JSON.
 * @param moshi the Moshi instance used to construct the JSON adapter.
 */
class DeeplinkRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeeplinkRequest>() {

    /**
     * The order here fixes the index that selectName returns, so it must match branches 0 to 6 in
     * fromJson and each field's mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entity",
        "id",
        "action",
        "challengeType",
        "utmSource",
        "utmMedium",
        "utmCampaign",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "entity",
    )

    /**
     * Set on first use by fromJson and reused afterwards; it is volatile so that a constructor
     * stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<DeeplinkRequest>? = null

    /**
     * Reads a JSON object and returns the deserialized object
     * @param reader the reader the JSON object is read from
     */
    override fun fromJson(reader: JsonReader): DeeplinkRequest? {
        var entity: String? = null
        var id: String? = null
        var action: String? = null
        var challengeType: String? = null
        var utmSource: String? = null
        var utmMedium: String? = null
        var utmCampaign: String? = null
        // All bits start set, and each field read clears its own bit, from 0x1 for entity to 0x40
        // for utmCampaign. Any bit still set marks a field that was absent from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // The whole value is skipped, nested content included, so extra keys do not fail
                // the read.
                reader.skipValue()
            }

            0 -> {
                // An explicit JSON null gives null here but still clears the bit, and a repeated
                // key overwrites the earlier value.
                entity = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }

            1 -> {
                id = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
            }

            2 -> {
                action = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x4.inv()
            }

            3 -> {
                challengeType = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x8.inv()
            }

            4 -> {
                utmSource = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
            }

            5 -> {
                utmMedium = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x20.inv()
            }

            6 -> {
                utmCampaign = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x40.inv()
            }
        }
        reader.endObject()
        // This matches only when bits 0 to 6 are all cleared, meaning every field was present. For
        // example, JSON holding only id gives -1 and not 0x2 = 0xfffffffd, which fails this test
        // and takes the reflective path.
        return if (mask == 0xffffff80.toInt()) DeeplinkRequest(
            entity = entity,
            id = id,
            action = action,
            challengeType = challengeType,
            utmSource = utmSource,
            utmMedium = utmMedium,
            utmCampaign = utmCampaign,
        ) else {
            // The synthetic default constructor takes the seven values, an int mask and a marker.
            val localConstructor: Constructor<DeeplinkRequest> = this.constructorRef
                ?: DeeplinkRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Each set bit in mask makes the constructor use that parameter's declared default
            // instead of the passed value.
            localConstructor.newInstance(
                entity,
                id,
                action,
                challengeType,
                utmSource,
                utmMedium,
                utmCampaign,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Serializes an object and writes the result as a JSON object
     * @param writer the writer the JSON object is written to
     * @param value the object to serialize
     */
    override fun toJson(writer: JsonWriter, value: DeeplinkRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are always written, but whether a null field appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("entity")
        nullableStringAdapter.toJson(writer, value.entity)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("challengeType")
        nullableStringAdapter.toJson(writer, value.challengeType)
        writer.name("utmSource")
        nullableStringAdapter.toJson(writer, value.utmSource)
        writer.name("utmMedium")
        nullableStringAdapter.toJson(writer, value.utmMedium)
        writer.name("utmCampaign")
        nullableStringAdapter.toJson(writer, value.utmCampaign)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of the built text: 21 for the prefix, 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeeplinkRequest").append(')')
    }
}
