/*
 * Converts FamilyAccount to and from a JSON object with ownerUserId, serials and familyUserIds.
 * Reading matches each key by its index in the options table, so the order of names there fixes
 * the 0, 1 and 2 branches below. Unknown keys are skipped with their values. Every field is
 * nullable, so a missing key and a JSON null both yield null and raise no error. Writing names all
 * three fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FamilyAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ownerUserId", "serials",
      "familyUserIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ownerUserId")

  /**
   * One list adapter serves both serials and familyUserIds because they share the List<String>
   * type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "serials")

  override fun fromJson(reader: JsonReader): FamilyAccount {
    var ownerUserId: String? = null
    var serials: List<String>? = null
    var familyUserIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an absent key cannot be told apart from
        // an explicit null.
        0 -> ownerUserId = nullableStringAdapter.fromJson(reader)
        1 -> serials = nullableListOfStringAdapter.fromJson(reader)
        2 -> familyUserIds = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FamilyAccount(
        ownerUserId = ownerUserId,
        serials = serials,
        familyUserIds = familyUserIds
    )
  }

  override fun toJson(writer: JsonWriter, value_: FamilyAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ownerUserId")
    // Null fields are handed to the writer; whether their names appear in the output depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.ownerUserId)
    writer.name("serials")
    nullableListOfStringAdapter.toJson(writer, value_.serials)
    writer.name("familyUserIds")
    nullableListOfStringAdapter.toJson(writer, value_.familyUserIds)
    writer.endObject()
  }

  /**
   * Capacity 35 fits the 21-char prefix, the 13-char class name and the closing paren.
   */
  override fun toString(): String = buildString(35) {
          append("GeneratedJsonAdapter(").append("FamilyAccount").append(')')
        }
}
