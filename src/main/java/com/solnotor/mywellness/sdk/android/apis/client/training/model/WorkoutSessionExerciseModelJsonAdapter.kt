/*
 * Converts WorkoutSessionExerciseModel objects to and from JSON objects through Moshi. fromJson
 * matches each incoming key against the 28 names in options, reads its value with one of the
 * shared type adapters built in the constructor, and clears one bit of mask0 for every key it
 * sees. After the object ends, the mask decides how the model is built: either the ordinary
 * constructor, or the reflective defaults constructor, which is cached in constructorRef. toJson
 * writes the same 28 keys in the same fixed order through the same adapters. Apart from that
 * cached constructor, an instance keeps no state between calls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.Muscles
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The Moshi instance must already provide an adapter for every field type below, including Date,
 * Muscles, PropertyModel and StepModel, because the field initializers ask for all of them while
 * the adapter is being built.
 */
class WorkoutSessionExerciseModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WorkoutSessionExerciseModel>() {
  /**
   * The position of each name is the number selectName returns, the when branch in fromJson that
   * handles it, and the mask0 bit that branch clears, so adding or reordering a name means
   * renumbering those branches and their masks to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calories", "canBeDoneOnEquipments",
      "changeSide", "doneCalories", "doneMove", "doneOn", "duration", "equipmentCode",
      "equipmentConnectedDevice", "equipmentName", "equipmentPictureUrl", "equipmentType",
      "executionStatus", "extData", "idCr", "isCardio", "move", "muscles", "name",
      "physicalActivityId", "physicalActivityType", "pictureUrl", "position", "properties", "steps",
      "target", "targetProperty", "videoUrl")

  /**
   * One Int? adapter serves all seven integer fields; the trailing name is just the first field
   * that uses it, and the other fields share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "calories")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "canBeDoneOnEquipments")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "changeSide")

  /**
   * Nothing here parses or formats dates; how doneOn is read and written depends entirely on the
   * Date adapter the Moshi instance supplies.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "doneOn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "equipmentName")

  /**
   * Each value in extData must read as a string, so a nested object or array inside extData makes
   * that adapter fail.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  private val nullableListOfMusclesAdapter: JsonAdapter<List<Muscles>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Muscles::class.java),
      emptySet(), "muscles")

  private val nullableListOfPropertyModelAdapter: JsonAdapter<List<PropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PropertyModel::class.java),
      emptySet(), "properties")

  private val nullableListOfStepModelAdapter: JsonAdapter<List<StepModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StepModel::class.java),
      emptySet(), "steps")

  @Volatile
  private var constructorRef: Constructor<WorkoutSessionExerciseModel>? = null

  /**
   * 49 is only the starting capacity of the builder, not a limit on the result.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkoutSessionExerciseModel").append(')') }

  /**
   * Every local starts as null, so a key left out of the JSON and a key sent as JSON null both
   * leave its local null; only mask0 tells the two apart.
   */
  override fun fromJson(reader: JsonReader): WorkoutSessionExerciseModel {
    var calories: Int? = null
    var canBeDoneOnEquipments: List<Int>? = null
    var changeSide: Boolean? = null
    var doneCalories: Int? = null
    var doneMove: Int? = null
    var doneOn: Date? = null
    var duration: Int? = null
    var equipmentCode: Int? = null
    var equipmentConnectedDevice: Boolean? = null
    var equipmentName: String? = null
    var equipmentPictureUrl: String? = null
    var equipmentType: String? = null
    var executionStatus: String? = null
    var extData: Map<String, String>? = null
    var idCr: Int? = null
    var isCardio: Boolean? = null
    var move: Int? = null
    var muscles: List<Muscles>? = null
    var name: String? = null
    var physicalActivityId: String? = null
    var physicalActivityType: String? = null
    var pictureUrl: String? = null
    var position: Int? = null
    var properties: List<PropertyModel>? = null
    var steps: List<StepModel>? = null
    var target: String? = null
    var targetProperty: String? = null
    var videoUrl: String? = null
    // All 32 bits start set, and bit i stands for the field at options index i and stays set until
    // that key has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against the prepared options and returns -1 for any name
      // that is not among them.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value, nested content included, are skipped so the
          // loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          calories = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe is -1 with only bit 0 cleared, so this records that calories was present
          // even if its value was null; each later branch clears the next bit up.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          canBeDoneOnEquipments = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          changeSide = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          doneCalories = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          doneMove = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          doneOn = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          equipmentConnectedDevice = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          equipmentName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          equipmentPictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          equipmentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          executionStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isCardio = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          move = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // The list adapter reads the whole JSON array and hands each element to the Muscles
          // adapter.
          muscles = nullableListOfMusclesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          physicalActivityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          properties = nullableListOfPropertyModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          steps = nullableListOfStepModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          targetProperty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          // Bit 27 is the last field bit, so bits 28 to 31 are never cleared by any branch.
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    // Consumes the closing brace of this object, leaving the reader on whatever follows it.
    reader.endObject()
    // This equals 0xf0000000 exactly when all 28 keys appeared, since then only the four unused
    // top bits remain; if calories alone was missing, mask0 is 0xf0000001 and the else branch runs
    // instead.
    if (mask0 == 0xf0000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WorkoutSessionExerciseModel(
          calories = calories,
          canBeDoneOnEquipments = canBeDoneOnEquipments,
          changeSide = changeSide,
          doneCalories = doneCalories,
          doneMove = doneMove,
          doneOn = doneOn,
          duration = duration,
          equipmentCode = equipmentCode,
          equipmentConnectedDevice = equipmentConnectedDevice,
          equipmentName = equipmentName,
          equipmentPictureUrl = equipmentPictureUrl,
          equipmentType = equipmentType,
          executionStatus = executionStatus,
          extData = extData,
          idCr = idCr,
          isCardio = isCardio,
          move = move,
          muscles = muscles,
          name = name,
          physicalActivityId = physicalActivityId,
          physicalActivityType = physicalActivityType,
          pictureUrl = pictureUrl,
          position = position,
          properties = properties,
          steps = steps,
          target = target,
          targetProperty = targetProperty,
          videoUrl = videoUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (reused for performance)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WorkoutSessionExerciseModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Date::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Map::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0, where each still-set bit
      // makes the synthetic constructor swap that argument for its declared default, then a null
      // marker; an absent calories takes its default, while a calories sent as JSON null keeps
      // null. Exceptions thrown inside the constructor come back wrapped in
      // InvocationTargetException.
      return localConstructor.newInstance(
          calories,
          canBeDoneOnEquipments,
          changeSide,
          doneCalories,
          doneMove,
          doneOn,
          duration,
          equipmentCode,
          equipmentConnectedDevice,
          equipmentName,
          equipmentPictureUrl,
          equipmentType,
          executionStatus,
          extData,
          idCr,
          isCardio,
          move,
          muscles,
          name,
          physicalActivityId,
          physicalActivityType,
          pictureUrl,
          position,
          properties,
          steps,
          target,
          targetProperty,
          videoUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null model is rejected instead of being written as null, so callers that need null output
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WorkoutSessionExerciseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order whatever its value; for a null field, whether the name
    // appears with null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("calories")
    nullableIntAdapter.toJson(writer, value_.calories)
    writer.name("canBeDoneOnEquipments")
    nullableListOfIntAdapter.toJson(writer, value_.canBeDoneOnEquipments)
    writer.name("changeSide")
    nullableBooleanAdapter.toJson(writer, value_.changeSide)
    writer.name("doneCalories")
    nullableIntAdapter.toJson(writer, value_.doneCalories)
    writer.name("doneMove")
    nullableIntAdapter.toJson(writer, value_.doneMove)
    writer.name("doneOn")
    nullableDateAdapter.toJson(writer, value_.doneOn)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.name("equipmentConnectedDevice")
    nullableBooleanAdapter.toJson(writer, value_.equipmentConnectedDevice)
    writer.name("equipmentName")
    nullableStringAdapter.toJson(writer, value_.equipmentName)
    writer.name("equipmentPictureUrl")
    nullableStringAdapter.toJson(writer, value_.equipmentPictureUrl)
    writer.name("equipmentType")
    nullableStringAdapter.toJson(writer, value_.equipmentType)
    writer.name("executionStatus")
    nullableStringAdapter.toJson(writer, value_.executionStatus)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value_.idCr)
    writer.name("isCardio")
    nullableBooleanAdapter.toJson(writer, value_.isCardio)
    writer.name("move")
    nullableIntAdapter.toJson(writer, value_.move)
    writer.name("muscles")
    nullableListOfMusclesAdapter.toJson(writer, value_.muscles)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("physicalActivityType")
    nullableStringAdapter.toJson(writer, value_.physicalActivityType)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("properties")
    nullableListOfPropertyModelAdapter.toJson(writer, value_.properties)
    writer.name("steps")
    nullableListOfStepModelAdapter.toJson(writer, value_.steps)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("targetProperty")
    nullableStringAdapter.toJson(writer, value_.targetProperty)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    // Closes the object opened by beginObject above, so the two calls must stay paired.
    writer.endObject()
  }
}
