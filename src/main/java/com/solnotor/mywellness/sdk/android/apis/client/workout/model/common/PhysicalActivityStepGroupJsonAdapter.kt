/*
 * Serializes PhysicalActivityStepGroup to and from a JSON object with eight keys. It holds two
 * delegate adapters, for nullable strings and nullable ints, which are created once in the
 * constructor and shared by all eight properties. fromJson matches each key against the options
 * table, stores the value in a local and marks it seen, then builds the result from the seen keys
 * only. toJson writes every key in the options order, not in the order the class declares them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhysicalActivityStepGroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhysicalActivityStepGroup>() {
  /**
   * The names are sorted alphabetically, so the indices differ from the declaration order in the
   * class; for example, "position" is index 3 and "stepStart" is index 6. Reordering this list
   * requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("libraryId", 
      "name", 
      "pictureUrl", 
      "position", 
      "rounds", 
      "stepEnd", 
      "stepStart", 
      "videoUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "libraryId")

  /**
   * The boxed Integer adapter accepts JSON null, but a fractional number such as 1.5 makes Moshi
   * throw JsonDataException instead of truncating it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "position")

  override fun fromJson(reader: JsonReader): PhysicalActivityStepGroup {
    var libraryId: String? = null
    var name: String? = null
    var pictureUrl: String? = null
    var position: Int? = null
    var rounds: Int? = null
    var stepEnd: Int? = null
    var stepStart: Int? = null
    var videoUrl: String? = null
    // These flags separate "key present" from "key absent", so only keys that were present
    // overwrite the fresh instance's fields, and a repeated key keeps its last value.
    var libraryId_set: Boolean = false
    var name_set: Boolean = false
    var pictureUrl_set: Boolean = false
    var position_set: Boolean = false
    var rounds_set: Boolean = false
    var stepEnd_set: Boolean = false
    var stepStart_set: Boolean = false
    var videoUrl_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // libraryId
          libraryId = nullableStringAdapter.fromJson(reader)
          libraryId_set = true
        }
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        2 -> {
          // pictureUrl
          pictureUrl = nullableStringAdapter.fromJson(reader)
          pictureUrl_set = true
        }
        3 -> {
          // position
          position = nullableIntAdapter.fromJson(reader)
          position_set = true
        }
        4 -> {
          // rounds
          rounds = nullableIntAdapter.fromJson(reader)
          rounds_set = true
        }
        5 -> {
          // stepEnd
          stepEnd = nullableIntAdapter.fromJson(reader)
          stepEnd_set = true
        }
        6 -> {
          // stepStart
          stepStart = nullableIntAdapter.fromJson(reader)
          stepStart_set = true
        }
        7 -> {
          // videoUrl
          videoUrl = nullableStringAdapter.fromJson(reader)
          videoUrl_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = PhysicalActivityStepGroup()
    if (libraryId_set) {
      result.libraryId = libraryId
    }
    if (name_set) {
      result.name = name
    }
    if (pictureUrl_set) {
      result.pictureUrl = pictureUrl
    }
    if (position_set) {
      result.position = position
    }
    if (rounds_set) {
      result.rounds = rounds
    }
    if (stepEnd_set) {
      result.stepEnd = stepEnd
    }
    if (stepStart_set) {
      result.stepStart = stepStart
    }
    if (videoUrl_set) {
      result.videoUrl = videoUrl
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PhysicalActivityStepGroup?) {
    // Writing a null top-level value is refused here rather than emitting null, so nullable call
    // sites need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in alphabetical order, and null-valued ones are omitted by the writer
    // unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("libraryId")
    nullableStringAdapter.toJson(writer, value_.libraryId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("rounds")
    nullableIntAdapter.toJson(writer, value_.rounds)
    writer.name("stepEnd")
    nullableIntAdapter.toJson(writer, value_.stepEnd)
    writer.name("stepStart")
    nullableIntAdapter.toJson(writer, value_.stepStart)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.endObject()
  }

  /**
   * 47 is the exact length: a 21-character prefix, the 25-character class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PhysicalActivityStepGroup").append(')')
  }
}
