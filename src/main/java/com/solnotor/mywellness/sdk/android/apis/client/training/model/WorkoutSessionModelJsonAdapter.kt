/*
 * Converts WorkoutSessionModel to and from JSON objects through Moshi, with one JSON key for each
 * constructor property. The constructor gets one delegate adapter for each property type from the
 * given Moshi, and fromJson and toJson pass every value through those delegates. While reading,
 * fromJson records which keys it has seen in a bit mask. If all nineteen keys arrive, it calls the
 * constructor directly. Otherwise it calls the Kotlin default-arguments constructor through
 * reflection and caches that constructor for later reads. toJson writes the same nineteen names in
 * declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class WorkoutSessionModelJsonAdapter(moshi: Moshi) : JsonAdapter<WorkoutSessionModel>() {
  /**
   * The position of each name here is both its branch number in fromJson's when and the bit that
   * branch clears in the mask, so reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "startedOn", "squarePictureUrl",
      "extData", "idCr", "pictureUrl", "workoutType", "startedInFacilityId", "exercises", "name",
      "stripePictureUrl", "closedOn", "totalMove", "totalCalories", "totalDuration",
      "workoutEfficacy", "additionalProperties", "hrSamples", "hrZones")

  /**
   * All six String properties share this adapter; the name passed is that of the first property
   * that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * moshi.adapter looks up the adapter right away, so building this class fails if the Moshi
   * instance has no Date adapter registered.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startedOn")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  /**
   * javaObjectType requests the boxed Integer type, so a JSON null can be read as a null Int
   * instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idCr")

  private val nullableListOfWorkoutSessionExerciseModelAdapter:
      JsonAdapter<List<WorkoutSessionExerciseModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkoutSessionExerciseModel::class.java), emptySet(), "exercises")

  private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
      emptySet(), "additionalProperties")

  private val nullableListOfHrSampleAdapter: JsonAdapter<List<HrSample>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrSample::class.java), emptySet(),
      "hrSamples")

  private val nullableListOfHrZoneModelAdapter: JsonAdapter<List<HrZoneModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HrZoneModel::class.java),
      emptySet(), "hrZones")

  /**
   * Holds the reflective constructor after the first read that needs it; volatile makes a stored
   * value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<WorkoutSessionModel>? = null

  /**
   * The capacity 41 is exactly the length of the built text: 20 + 1 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WorkoutSessionModel").append(')')
    }

  override fun fromJson(reader: JsonReader): WorkoutSessionModel {
    var description: String? = null
    var startedOn: Date? = null
    var squarePictureUrl: String? = null
    var extData: Map<String, String>? = null
    var idCr: Int? = null
    var pictureUrl: String? = null
    var workoutType: String? = null
    var startedInFacilityId: String? = null
    var exercises: List<WorkoutSessionExerciseModel>? = null
    var name: String? = null
    var stripePictureUrl: String? = null
    var closedOn: Date? = null
    var totalMove: Int? = null
    var totalCalories: Int? = null
    var totalDuration: Int? = null
    var workoutEfficacy: Int? = null
    var additionalProperties: List<PropertyModel>? = null
    var hrSamples: List<HrSample>? = null
    var hrZones: List<HrZoneModel>? = null
    // Starts with every bit set; bit i is cleared when option i is read, so a bit that is still
    // set marks a property that must take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 if the key is
      // not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is discarded together with its whole value, nested content included, so
          // extra fields do not make the read fail.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A key whose value is JSON null still clears its bit, so the property receives an
          // explicit null; every default in the model is also null, so the result is the same. A
          // repeated key overwrites the earlier value.
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          startedOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          squarePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          workoutType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          startedInFacilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          exercises = nullableListOfWorkoutSessionExerciseModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          // If name is the only key present, mask0 ends as 0xfffffdff with only bit 9 clear, so
          // the reflective path runs and every other property takes its default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          stripePictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          closedOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          totalMove = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          totalCalories = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          totalDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          workoutEfficacy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          additionalProperties = nullableListOfPropertyModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          hrSamples = nullableListOfHrSampleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        18 -> {
          hrZones = nullableListOfHrZoneModelAdapter.fromJson(reader)
          // Bit 18 is the highest bit used; bits 19 to 31 are never cleared.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 is -1 with its low nineteen bits cleared, which means every key was seen at least
    // once.
    return if (mask0 == 0xfff80000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      WorkoutSessionModel(
          description = description,
          startedOn = startedOn,
          squarePictureUrl = squarePictureUrl,
          extData = extData,
          idCr = idCr,
          pictureUrl = pictureUrl,
          workoutType = workoutType,
          startedInFacilityId = startedInFacilityId,
          exercises = exercises,
          name = name,
          stripePictureUrl = stripePictureUrl,
          closedOn = closedOn,
          totalMove = totalMove,
          totalCalories = totalCalories,
          totalDuration = totalDuration,
          workoutEfficacy = workoutEfficacy,
          additionalProperties = additionalProperties,
          hrSamples = hrSamples,
          hrZones = hrZones
      )
    } else {
      // The parameter types must follow the property order, then a primitive int for the mask,
      // then the marker type; any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException. The first lookup is stored in constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WorkoutSessionModel> = this.constructorRef ?:
          WorkoutSessionModel::class.java.getDeclaredConstructor(String::class.java,
          Date::class.java, String::class.java, Map::class.java, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, Date::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit in mask0 tells the constructor to use the default at that position and ignore
      // the null passed there; the final null fills the marker parameter.
      localConstructor.newInstance(
          description,
          startedOn,
          squarePictureUrl,
          extData,
          idCr,
          pictureUrl,
          workoutType,
          startedInFacilityId,
          exercises,
          name,
          stripePictureUrl,
          closedOn,
          totalMove,
          totalCalories,
          totalDuration,
          workoutEfficacy,
          additionalProperties,
          hrSamples,
          hrZones,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WorkoutSessionModel?) {
    // Only a non-null model can be written here; wrapping the adapter with nullSafe() writes null
    // instead of throwing.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // Each name is written even when its value is null; whether such a pair reaches the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("startedOn")
    nullableDateAdapter.toJson(writer, value.startedOn)
    writer.name("squarePictureUrl")
    nullableStringAdapter.toJson(writer, value.squarePictureUrl)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value.pictureUrl)
    writer.name("workoutType")
    nullableStringAdapter.toJson(writer, value.workoutType)
    writer.name("startedInFacilityId")
    nullableStringAdapter.toJson(writer, value.startedInFacilityId)
    writer.name("exercises")
    nullableListOfWorkoutSessionExerciseModelAdapter.toJson(writer, value.exercises)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("stripePictureUrl")
    nullableStringAdapter.toJson(writer, value.stripePictureUrl)
    writer.name("closedOn")
    nullableDateAdapter.toJson(writer, value.closedOn)
    writer.name("totalMove")
    nullableIntAdapter.toJson(writer, value.totalMove)
    writer.name("totalCalories")
    nullableIntAdapter.toJson(writer, value.totalCalories)
    writer.name("totalDuration")
    nullableIntAdapter.toJson(writer, value.totalDuration)
    writer.name("workoutEfficacy")
    nullableIntAdapter.toJson(writer, value.workoutEfficacy)
    writer.name("additionalProperties")
    nullableListOfPropertyModelAdapter.toJson(writer, value.additionalProperties)
    writer.name("hrSamples")
    nullableListOfHrSampleAdapter.toJson(writer, value.hrSamples)
    writer.name("hrZones")
    nullableListOfHrZoneModelAdapter.toJson(writer, value.hrZones)
    writer.endObject()
  }
}
