/*
 * Moshi adapter that maps the single optional deviceId key to and from UserDeviceIdBody. fromJson
 * skips any other key and uses a one-bit mask to pick the constructor. If deviceId was present it
 * calls the primary constructor. If it was absent it uses the reflectively loaded defaults
 * constructor, kept in constructorRef after first use.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDeviceIdBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserDeviceIdBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")

    /**
     * Nullable variant, so a JSON null for deviceId decodes to null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    @Volatile
    private var constructorRef: Constructor<UserDeviceIdBody>? = null

    /**
     * 38 = 21 prefix characters + 16 for UserDeviceIdBody + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserDeviceIdBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDeviceIdBody {
        var mask0 = -1
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when deviceId was read; an object with no keys, or only unknown ones, leaves
        // mask0 at -1 and goes the reflective way.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserDeviceIdBody(
                deviceId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserDeviceIdBody> = this.constructorRef ?:
                        UserDeviceIdBody::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                deviceId,
                mask0,
                null
            )
        }
    }

    /**
     * Throws for a null object. A null deviceId is handed to the nullable adapter, and whether the
     * pair appears in the output then depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserDeviceIdBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }
}
