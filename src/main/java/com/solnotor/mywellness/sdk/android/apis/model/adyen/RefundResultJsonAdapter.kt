/*
 * Converts RefundResult to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each against the options table. It fills two nullable locals through one shared string
 * adapter. It builds the result only after the closing brace, so a missing key is detected at the
 * end rather than when it is skipped over. toJson writes both fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RefundResultJsonAdapter(moshi: Moshi) : JsonAdapter<RefundResult>() {
  /**
   * The index order here sets the when branches below: 0 is pspReference and 1 is response.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pspReference", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pspReference")

  public override fun fromJson(reader: JsonReader): RefundResult {
    var pspReference: String? = null
    var response: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once here, while an absent key fails only after endObject.
        0 -> pspReference = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pspReference", "pspReference", reader)
        1 -> response = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins because each read overwrites the local.
    return RefundResult(
        pspReference = pspReference ?: throw Util.missingProperty("pspReference", "pspReference",
            reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RefundResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pspReference")
    stringAdapter.toJson(writer, value.pspReference)
    writer.name("response")
    stringAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RefundResult").append(')')
  }
}
