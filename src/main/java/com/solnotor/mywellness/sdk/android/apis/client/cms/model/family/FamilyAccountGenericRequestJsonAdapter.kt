/*
 * Converts FamilyAccountGenericRequest to and from a JSON object with one userId string. Reading
 * matches keys against a precomputed options table and skips any other key along with its value.
 * It fails unless userId is present and not null. Writing always emits that one field.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FamilyAccountGenericRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyAccountGenericRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  override fun fromJson(reader: JsonReader): FamilyAccountGenericRequest {
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once; if the userId key repeats, the later value overwrites
          // the earlier one.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves userId null, which throws a missing-property error only after the whole
    // object is consumed.
    return FamilyAccountGenericRequest(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FamilyAccountGenericRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact result length: a 21-char prefix, the 27-char class name and 1 closing
   * paren.
   */
  override fun toString(): String = buildString(49) {
          append("GeneratedJsonAdapter(").append("FamilyAccountGenericRequest").append(')')
        }
}
