/*
 * Reads and writes PublishEventsResponse as a JSON object with one boolean, result, and skips any
 * other keys. fromJson tracks in a one-bit mask whether result was present. It calls the public
 * constructor when result was present, or else the cached defaults constructor, so a missing key
 * gives false.
 */
package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublishEventsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishEventsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Looked up by the primitive boolean type to match the non-null Boolean parameter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<PublishEventsResponse>? = null

  /**
   * Capacity 43 equals 21 prefix characters, plus 21 for the class name, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PublishEventsResponse").append(')') }

  override fun fromJson(reader: JsonReader): PublishEventsResponse {
    // If result is absent its bit stays set, so this initial false is ignored in favour of the
    // class default.
    var result: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // result
          result = booleanAdapter.fromJson(reader)
          // A JSON null for result throws instead of becoming false.
          if (result == null) {
            throw Util.unexpectedNull("result", "result", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // For example, {"result": true} clears bit 0, making mask0 equal 0xfffffffe and taking the
    // direct path, while {"other": 1} skips the unknown key and leaves mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PublishEventsResponse(
          result = result!!
      )
    } else {
      // Reflectively invoke the synthetic constructor defaulting all unset parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PublishEventsResponse> = this.constructorRef ?:
          PublishEventsResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply { this@PublishEventsResponseJsonAdapter.constructorRef = this }
      // The defaults constructor sees bit 0 set only when result was missing, and then uses false.
      return localConstructor.newInstance(
          result,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null response throws; result is always written as a JSON boolean.
   */
  override fun toJson(writer: JsonWriter, value_: PublishEventsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
