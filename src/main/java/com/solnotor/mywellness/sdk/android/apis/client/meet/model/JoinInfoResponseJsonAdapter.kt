/*
 * Maps JoinInfoResponse to and from a JSON object with one optional "joinInfo" key, passing the
 * nested value to a JoinInfo adapter from Moshi. fromJson uses a single mask bit to note whether
 * the key appeared. From that bit it picks either the plain constructor or the default-argument
 * constructor. toJson always emits the key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JoinInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("joinInfo")

    private val nullableJoinInfoAdapter: JsonAdapter<JoinInfo?> = moshi.adapter<JoinInfo?>(JoinInfo::class.java, emptySet(), "joinInfo")

    @Volatile
    private var constructorRef: Constructor<JoinInfoResponse>? = null

    /**
     * The capacity of 38 matches the length of the built text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("JoinInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): JoinInfoResponse {
        var joinInfo: JoinInfo? = null
        // Only bit 0 is used. It is cleared once "joinInfo" is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    joinInfo = nullableJoinInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves mask0 at -1, so the reflective constructor runs and joinInfo
        // takes its default.
        if (mask0 == 0xfffffffe.toInt()) {
          return JoinInfoResponse(joinInfo)
        } else {
            val localConstructor: Constructor<JoinInfoResponse> = this.constructorRef ?:
                JoinInfoResponse::class.java.getDeclaredConstructor(JoinInfo::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor reference is cached after the first lookup, and null fills the
            // marker parameter.
            return localConstructor.newInstance(joinInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: JoinInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("joinInfo")
        nullableJoinInfoAdapter.toJson(writer, value_.joinInfo)
        writer.endObject()
    }
}
