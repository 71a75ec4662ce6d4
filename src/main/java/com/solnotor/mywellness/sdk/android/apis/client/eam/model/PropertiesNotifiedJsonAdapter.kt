/*
 * Maps PropertiesNotified to and from a JSON object with seven fixed keys. fromJson walks the
 * object once and turns each key into an index in the options table. It decodes Tag with a boxed
 * integer adapter and the other six keys with one shared string adapter, and it skips any key not
 * listed. toJson emits the keys in the declared order, using the same two adapters.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PropertiesNotifiedJsonAdapter(moshi: Moshi) : JsonAdapter<PropertiesNotified>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Tag", "Source", "Bag",
      "Name", "ClsId", "Timestamp", "Value")

  /**
   * javaObjectType gives the boxed Integer type, so a JSON null for Tag decodes to null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  /**
   * Every local starts null, so an empty object {} yields a PropertiesNotified whose seven fields
   * are all null.
   */
  override fun fromJson(reader: JsonReader): PropertiesNotified {
    reader.beginObject()
    var tag: Int? = null
    var source: String? = null
    var bag: String? = null
    var name: String? = null
    var clsId: String? = null
    var timestamp: String? = null
    var value: String? = null

    while (reader.hasNext()) {
      // These numbers follow the order of names in options; inserting a key there shifts every
      // later index.
      when (reader.selectName(options)) {
        0 -> tag = nullableIntAdapter.fromJson(reader)
        1 -> source = nullableStringAdapter.fromJson(reader)
        2 -> bag = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> clsId = nullableStringAdapter.fromJson(reader)
        5 -> timestamp = nullableStringAdapter.fromJson(reader)
        6 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PropertiesNotified(
        tag = tag,
        source = source,
        bag = bag,
        name = name,
        clsId = clsId,
        timestamp = timestamp,
        value = value
    )
  }

  /**
   * The null check runs before beginObject, so a failed call leaves the writer untouched.
   */
  override fun toJson(writer: JsonWriter, value_: PropertiesNotified?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Tag")
    nullableIntAdapter.toJson(writer, value_.tag)
    writer.name("Source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("Bag")
    nullableStringAdapter.toJson(writer, value_.bag)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("ClsId")
    nullableStringAdapter.toJson(writer, value_.clsId)
    writer.name("Timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PropertiesNotified").append(')')
    }
}
