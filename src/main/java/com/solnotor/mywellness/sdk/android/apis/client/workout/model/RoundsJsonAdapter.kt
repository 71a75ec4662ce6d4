/*
 * Converts between JSON objects and Rounds values using Moshi, reading only the "round" key and
 * skipping all others. When "round" is present, even as null, fromJson calls the constructor
 * directly. When it is absent, fromJson uses a reflective defaults constructor cached in
 * constructorRef. toJson writes the one key back.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RoundsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rounds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("round")

  /**
   * Builds the List<Integer> type at runtime, because a class literal cannot carry the element
   * type.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "round")

  @Volatile
  private var constructorRef: Constructor<Rounds>? = null

  override fun fromJson(reader: JsonReader): Rounds {
    var round: List<Int>? = null
    // Each field read clears its bit; set bits mark arguments that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          round = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With one field, only bit 0 can change, so 0xfffffffe means "round" was read; an empty object
    // leaves the mask at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return Rounds(
        round
      )
    }

    // Some fields were absent: use the synthetic defaults constructor with the mask.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The parameters are the List, the int mask and the marker type, in that order, as the
      // defaults constructor declares them.
      constructorRef = Rounds::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }

    return constructorRef.newInstance(
        round,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rounds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("round")
    nullableListOfIntAdapter.toJson(writer, value_.round)
    writer.endObject()
  }

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(Rounds)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Rounds").append(')')
  }
}
