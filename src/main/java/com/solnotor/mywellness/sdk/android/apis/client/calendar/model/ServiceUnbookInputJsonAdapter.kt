/*
 * Converts ServiceUnbookInput to and from a JSON object with two members. fromJson reads
 * partitionDate and serviceId in any order, skips other names, and records which of the two
 * appeared in a two-bit mask. If both appeared it calls the primary constructor; otherwise a
 * cached reflective constructor fills each missing one with its declared default of null. toJson
 * writes both names every time, even when a value is null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceUnbookInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceUnbookInput>() {
  /**
   * Index 0 maps to mask bit 0x1 and index 1 to mask bit 0x2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partitionDate", "serviceId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "partitionDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "serviceId")

  /**
   * The default-filling constructor, looked up on first need and then reused across calls;
   * volatile so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceUnbookInput>? = null

  override fun fromJson(reader: JsonReader): ServiceUnbookInput {
    reader.beginObject()
    var partitionDate: Int? = null
    var serviceId: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          partitionDate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          serviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc clears exactly bits 0 and 1, meaning both names were seen. With only serviceId
    // present, the mask is 0xfffffffd: bit 0 stays set and partitionDate takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ServiceUnbookInput(
          partitionDate = partitionDate,
          serviceId = serviceId
      )
    }
    // Some properties were absent: use the synthetic constructor so they get their defaults.
    val localConstructor: Constructor<ServiceUnbookInput> = this.constructorRef
        ?: ServiceUnbookInput::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the constructor which of the two arguments to replace with defaults, and the
    // trailing null fills the marker parameter. Since both defaults are null, the result matches
    // passing the read values.
    return localConstructor.newInstance(partitionDate, serviceId, mask0, null)
  }

  /**
   * A null object throws; null property values are handed to their adapters and written as nulls.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceUnbookInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partitionDate")
    nullableIntAdapter.toJson(writer, value_.partitionDate)
    writer.name("serviceId")
    nullableStringAdapter.toJson(writer, value_.serviceId)
    writer.endObject()
  }

  /**
   * 40 is the exact result length: 21 plus 18 plus 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServiceUnbookInput").append(')') }
}
