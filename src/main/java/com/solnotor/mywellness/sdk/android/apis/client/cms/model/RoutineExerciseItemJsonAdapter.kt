/*
 * Converts RoutineExerciseItem to and from a JSON object with seven keys, delegating each value to
 * a Moshi adapter for its type; one string adapter serves id, exeKey and videoBaseUrl. fromJson
 * reads each known key into a local and clears that key's bit in a mask, skipping unknown keys
 * with their values. If all seven keys were seen, it calls the primary constructor; otherwise it
 * uses a cached reflective constructor that fills the fields whose bits are still set with Kotlin
 * defaults. toJson always writes all seven names in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutineExerciseItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineExerciseItem>() {
  /**
   * selectName returns a name's position in this list, so indexes 0 to 6 must match the when
   * branches and mask bits 0 to 6.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "equipmentCode", "exeKey", "videoBaseUrl", "videoByWorkload",
      "useWrkLoad2", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Boxed type, so the result can be null to match the Int? field; the Boolean adapter below does
   * the same.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "equipmentCode")

  /**
   * Builds the List<RoutineWorkload> type at runtime so Moshi can resolve the element adapter
   * despite type erasure.
   */
  private val nullableListOfRoutineWorkloadAdapter: JsonAdapter<List<RoutineWorkload>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoutineWorkload::class.java),
      emptySet(), "videoByWorkload")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "useWrkLoad2")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "name")

  /**
   * Filled lazily by the first object that lacks a key. Volatile, so other threads see it once it
   * is set; a race only repeats an equivalent lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RoutineExerciseItem>? = null

  override fun fromJson(reader: JsonReader): RoutineExerciseItem {
    var id: String? = null
    var equipmentCode: Int? = null
    var exeKey: String? = null
    var videoBaseUrl: String? = null
    var videoByWorkload: List<RoutineWorkload>? = null
    var useWrkLoad2: Boolean? = null
    var name: Map<String, String>? = null
    // All 32 bits start set, and each seen key clears its own bit. A repeated key just overwrites
    // the local, with its bit already clear. An explicit JSON null also clears the bit, so that
    // field is set to null rather than defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          exeKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          videoBaseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          videoByWorkload = nullableListOfRoutineWorkloadAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          useWrkLoad2 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all clear. With only "id" and "name" present, the mask is
    // 0xffffffbe: bits 1 to 5 stay set, so the synthetic constructor defaults equipmentCode
    // through useWrkLoad2.
    if (mask0 == 0xffffff80.toInt()) {
      return RoutineExerciseItem(
        id = id,
        equipmentCode = equipmentCode,
        exeKey = exeKey,
        videoBaseUrl = videoBaseUrl,
        videoByWorkload = videoByWorkload,
        useWrkLoad2 = useWrkLoad2,
        name = name
      )
    } else {
      // The parameter types must list the seven fields in declaration order, followed by the int
      // mask and the DefaultConstructorMarker that Kotlin adds to constructors with default
      // arguments.
      val localConstructor: Constructor<RoutineExerciseItem> =
          this.constructorRef ?: RoutineExerciseItem::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, List::class.java, Boolean::class.javaObjectType,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker slot, which serves only to tag the signature.
      return localConstructor.newInstance(
      id,
      equipmentCode,
      exeKey,
      videoBaseUrl,
      videoByWorkload,
      useWrkLoad2,
      name,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutineExerciseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value_.equipmentCode)
    writer.name("exeKey")
    nullableStringAdapter.toJson(writer, value_.exeKey)
    writer.name("videoBaseUrl")
    nullableStringAdapter.toJson(writer, value_.videoBaseUrl)
    writer.name("videoByWorkload")
    nullableListOfRoutineWorkloadAdapter.toJson(writer, value_.videoByWorkload)
    writer.name("useWrkLoad2")
    nullableBooleanAdapter.toJson(writer, value_.useWrkLoad2)
    writer.name("name")
    nullableMapOfStringStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RoutineExerciseItem").append(')') }
}
