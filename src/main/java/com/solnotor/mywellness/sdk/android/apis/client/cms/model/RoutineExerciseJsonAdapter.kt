/*
 * Converts RoutineExercise to and from a JSON object holding one optional key, "exercises", whose
 * array is read and written by Moshi's adapter for List<RoutineExerciseItem>. fromJson skips every
 * other key and records in bit 0 of a mask whether "exercises" appeared. It then chooses the
 * primary constructor, or a cached reflective one that applies the Kotlin default. toJson always
 * writes the "exercises" name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoutineExerciseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RoutineExercise>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exercises")

  private val nullableListOfRoutineExerciseItemAdapter:
      JsonAdapter<List<RoutineExerciseItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoutineExerciseItem::class.java),
      emptySet(), "exercises")

  @Volatile
  private var constructorRef: Constructor<RoutineExercise>? = null

  override fun fromJson(reader: JsonReader): RoutineExercise {
    var exercises: List<RoutineExerciseItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          exercises = nullableListOfRoutineExerciseItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only after "exercises" was read. An empty object {} leaves the
    // mask at -1, so the synthetic constructor receives bit 0 set and uses the default for
    // exercises.
    if (mask0 == 0xfffffffe.toInt()) {
      return RoutineExercise(
        exercises = exercises
      )
    } else {
      // Cached after the first lookup. The signature is the list, then the int mask, then the
      // marker type.
      val localConstructor: Constructor<RoutineExercise> = this.constructorRef ?:
          RoutineExercise::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
        exercises,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoutineExercise?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exercises")
    nullableListOfRoutineExerciseItemAdapter.toJson(writer, value_.exercises)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RoutineExercise").append(')') }
}
