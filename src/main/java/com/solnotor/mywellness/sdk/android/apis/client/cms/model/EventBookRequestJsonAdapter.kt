/*
 * Converts EventBookRequest to and from a JSON object with a single key, status, which is read and
 * written through a nullable String adapter. fromJson clears bit 0 of a mask when status is
 * present, even if its value is null, and then builds the object directly. When status is absent,
 * it calls the Kotlin default-arguments constructor instead. That constructor is found once by
 * reflection and cached, and passing it the mask lets the class's own default for status apply.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EventBookRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventBookRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<EventBookRequest>? = null

  override fun fromJson(reader: JsonReader): EventBookRequest {
    var status: String? = null
    // -1 sets every bit, and a set bit tells the reflective constructor to use the default for
    // that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          status = this.nullableStringAdapter.fromJson(reader)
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
    // This branch is reached only when status was present; an object without that key keeps the
    // mask at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EventBookRequest(
          status = status
      )
    }
    // The lookup lists only a String, the int mask and the marker, so the target constructor has a
    // single real parameter.
    val localConstructor: Constructor<EventBookRequest> = this.constructorRef ?:
        EventBookRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        status,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventBookRequest?) {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the result: 21 + 16 + 1 characters.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("EventBookRequest")
    append(')')
  }
}
