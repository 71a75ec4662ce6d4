/*
 * Converts Error to and from a JSON object with four optional string keys: field, type, details
 * and errorMessage. One nullable String adapter serves all four keys. A missing key and an
 * explicit null therefore both leave the property null, and no mask or defaults constructor is
 * needed. Unknown keys are skipped, and toJson writes all four names in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@SuppressWarnings("ALL")
@OptIn(ExperimentalStdlibApi::class)
public class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "field", 
      "type", 
      "details", 
      "errorMessage"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  public override fun fromJson(reader: JsonReader): Error {
    // Input that is not a JSON object throws here, before any field is read.
    reader.beginObject()
    var field: String? = null
    var type: String? = null
    var details: String? = null
    var errorMessage: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> field = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> details = nullableStringAdapter.fromJson(reader)
        3 -> errorMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // All four locals start as null, so the Error is built from whichever keys appeared, in any
    // order.
    reader.endObject()
    return Error(
        field = field,
        type = type,
        details = details,
        errorMessage = errorMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    nullableStringAdapter.toJson(writer, value_.field)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("details")
    nullableStringAdapter.toJson(writer, value_.details)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    // For properties that are null, whether their names appear in the output depends on the
    // writer's serializeNulls setting.
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
