/*
 * Converts a Network to and from a JSON object with the keys LocalAddress, SubNetMask and
 * MacAddress. fromJson matches each key against a prebuilt options table and decodes its value
 * through one shared nullable string adapter, then builds the Network once the object ends. toJson
 * writes the same three keys in the same order through that adapter. A key absent from the input
 * leaves its field null, and a repeated key keeps its last value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkJsonAdapter(moshi: Moshi) : JsonAdapter<Network>() {
  /**
   * selectName returns a name's position in this list, so the indices 0 to 2 in fromJson must stay
   * aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LocalAddress", "SubNetMask",
      "MacAddress")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "localAddress")

  override fun fromJson(reader: JsonReader): Network {
    reader.beginObject()
    var localAddress: String? = null
    var subNetMask: String? = null
    var macAddress: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> localAddress = nullableStringAdapter.fromJson(reader)
        1 -> subNetMask = nullableStringAdapter.fromJson(reader)
        2 -> macAddress = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Network(
        localAddress = localAddress,
        subNetMask = subNetMask,
        macAddress = macAddress
    )
  }

  override fun toJson(writer: JsonWriter, value_: Network?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LocalAddress")
    nullableStringAdapter.toJson(writer, value_.localAddress)
    writer.name("SubNetMask")
    nullableStringAdapter.toJson(writer, value_.subNetMask)
    writer.name("MacAddress")
    nullableStringAdapter.toJson(writer, value_.macAddress)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact output length: 21 characters of prefix, 7 for Network and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Network").append(')')
    }
}
