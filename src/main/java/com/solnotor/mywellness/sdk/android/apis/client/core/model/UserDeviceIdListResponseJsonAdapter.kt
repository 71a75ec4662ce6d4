/*
 * Converts JSON objects with a "devices" string array to and from UserDeviceIdListResponse.
 * fromJson tracks in a bit mask whether "devices" was read. It then calls the constructor directly
 * or, if "devices" was absent, a cached reflective constructor that takes the mask so the class's
 * default applies. toJson hands the list to the list delegate.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@OptIn(ExperimentalStdlibApi::class)
public class UserDeviceIdListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDeviceIdListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("devices")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "devices")

    @Volatile
    private var constructorRef: Constructor<UserDeviceIdListResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserDeviceIdListResponse").append(')') }

    override fun fromJson(reader: JsonReader): UserDeviceIdListResponse {
        var devices: List<String>? = null
        // Bit 0 set means devices is missing: -1 has all bits set, and reading devices clears bit
        // 0, giving 0xfffffffe, which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null also clears the bit, so null wins over the default.
                    devices = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // E.g. {"devices":["a"]} ends at -2 and builds directly; {} stays -1 and uses the
        // reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserDeviceIdListResponse(
                devices = devices
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<UserDeviceIdListResponse> = this.constructorRef ?:
                UserDeviceIdListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            devices,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDeviceIdListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("devices")
        nullableListOfStringAdapter.toJson(writer, value_.devices)
        writer.endObject()
    }
}
