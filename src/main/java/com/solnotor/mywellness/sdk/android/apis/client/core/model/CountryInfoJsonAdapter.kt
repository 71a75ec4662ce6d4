/*
 * Reads and writes CountryInfo as a JSON object whose six keys all map to nullable fields, so no
 * key is required and no presence mask is kept. fromJson fills locals that start as null and
 * passes them straight to the constructor. toJson writes every key, null or not, in the same order
 * as the options list.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "measurementSystem",
      "policyStatementURL",
      "sfdcCountryId",
      "twoLetterISOCountryName",
      "twoLetterISOMainLanguageName")

  /**
   * Uses the boxed Integer type, so a JSON null and an absent id both come back as a null Int
   * instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One nullable string adapter serves all five string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "measurementSystem")



  override fun fromJson(reader: JsonReader): CountryInfo {
    var id: Int? = null
    var measurementSystem: String? = null
    var policyStatementURL: String? = null
    var sfdcCountryId: String? = null
    var twoLetterISOCountryName: String? = null
    var twoLetterISOMainLanguageName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branches 0 to 5 follow the options order. Unknown keys are skipped together with their
      // values, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> measurementSystem = nullableStringAdapter.fromJson(reader)
        2 -> policyStatementURL = nullableStringAdapter.fromJson(reader)
        3 -> sfdcCountryId = nullableStringAdapter.fromJson(reader)
        4 -> twoLetterISOCountryName = nullableStringAdapter.fromJson(reader)
        5 -> twoLetterISOMainLanguageName = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CountryInfo(
        id = id,
        measurementSystem = measurementSystem,
        policyStatementURL = policyStatementURL,
        sfdcCountryId = sfdcCountryId,
        twoLetterISOCountryName = twoLetterISOCountryName,
        twoLetterISOMainLanguageName = twoLetterISOMainLanguageName
    )
  }

  /**
   * Reading never fails on null fields, but writing rejects a null object before anything is
   * emitted.
   */
  override fun toJson(writer: JsonWriter, value: CountryInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("measurementSystem")
    nullableStringAdapter.toJson(writer, value.measurementSystem)
    writer.name("policyStatementURL")
    nullableStringAdapter.toJson(writer, value.policyStatementURL)
    writer.name("sfdcCountryId")
    nullableStringAdapter.toJson(writer, value.sfdcCountryId)
    writer.name("twoLetterISOCountryName")
    nullableStringAdapter.toJson(writer, value.twoLetterISOCountryName)
    writer.name("twoLetterISOMainLanguageName")
    nullableStringAdapter.toJson(writer, value.twoLetterISOMainLanguageName)
    writer.endObject()
  }

  /**
   * Capacity 33 is the length of "GeneratedJsonAdapter(CountryInfo)": 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CountryInfo").append(')') }
}
