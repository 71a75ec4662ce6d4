/*
 * Converts WorkoutModel to and from JSON with Moshi, using four delegate adapters built once from
 * the Moshi instance. They cover strings, boxed ints, the ExerciseModel list and the string map.
 * fromJson collects values into locals that start as null and builds the model only after the
 * closing brace. As a result, an absent key yields a null property and a repeated key keeps its
 * last value. toJson emits all eleven names in options order, passing each value to its delegate.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkoutModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutModel>() {
  /**
   * Each position here is the branch number in fromJson, so "exercises" is 9 and "extData" is 10;
   * inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "countExe", "moves", "duration", "calories",
      "name", "workoutType", "displayName", "pictureUrl", "exercises", "extData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "id")

  /**
   * The boxed Integer type is requested so that a JSON null can become a null Int, which the
   * primitive int adapter would refuse.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "countExe")

  /**
   * The parameterized type lets Moshi resolve the adapter for each ExerciseModel element, so
   * nested exercises are parsed by that adapter.
   */
  private val nullableListOfExerciseModelAdapter: JsonAdapter<List<ExerciseModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExerciseModel::class.java),
      setOf(), "exercises")

  /**
   * The map adapter reads extData as an object whose keys and values become strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), setOf(), "extData")

  override fun fromJson(reader: JsonReader): WorkoutModel {
    var id: String? = null
    var countExe: Int? = null
    var moves: Int? = null
    var duration: Int? = null
    var calories: Int? = null
    var name: String? = null
    var workoutType: String? = null
    var displayName: String? = null
    var pictureUrl: String? = null
    var exercises: List<ExerciseModel>? = null
    var extData: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching options index, or -1 for any name outside the list.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> countExe = nullableIntAdapter.fromJson(reader)
        2 -> moves = nullableIntAdapter.fromJson(reader)
        3 -> duration = nullableIntAdapter.fromJson(reader)
        4 -> calories = nullableIntAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> workoutType = nullableStringAdapter.fromJson(reader)
        7 -> displayName = nullableStringAdapter.fromJson(reader)
        8 -> pictureUrl = nullableStringAdapter.fromJson(reader)
        9 -> exercises = nullableListOfExerciseModelAdapter.fromJson(reader)
        10 -> extData = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole unknown pair is consumed so that the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The constructor runs only once the object has been fully read, so a malformed body throws
    // before any model exists.
    return WorkoutModel(
        id = id,
        countExe = countExe,
        moves = moves,
        duration = duration,
        calories = calories,
        name = name,
        workoutType = workoutType,
        displayName = displayName,
        pictureUrl = pictureUrl,
        exercises = exercises,
        extData = extData
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkoutModel?) {
    // A null model throws instead of producing JSON null; wrap the adapter with nullSafe for
    // nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("countExe")
    nullableIntAdapter.toJson(writer, value_.countExe)
    writer.name("moves")
    nullableIntAdapter.toJson(writer, value_.moves)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("calories")
    nullableIntAdapter.toJson(writer, value_.calories)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("workoutType")
    nullableStringAdapter.toJson(writer, value_.workoutType)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("exercises")
    nullableListOfExerciseModelAdapter.toJson(writer, value_.exercises)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the exact length of the built text: 21 characters for the prefix, 12 for
   * WorkoutModel and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WorkoutModel").append(')')
    }
}
