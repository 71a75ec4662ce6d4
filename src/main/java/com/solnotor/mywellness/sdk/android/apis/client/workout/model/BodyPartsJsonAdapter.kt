/*
 * Reads and writes BodyParts as JSON for Moshi. fromJson fills score, bodyPart and
 * endUserBodyPartName from matching keys, skips other keys, and tracks the keys it has seen in a
 * bitmask. When all three are present it uses the primary constructor. Otherwise a cached
 * reflective defaults constructor applies defaults to the missing ones. toJson emits the three
 * keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class BodyPartsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyParts>() {
  /**
   * Name positions 0 to 2 match the when branches and the bits 1, 2 and 4 those branches clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("score", "bodyPart",
      "endUserBodyPartName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "score")

  /**
   * This adapter is shared by both String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bodyPart")

  @Volatile
  private var constructorRef: Constructor<BodyParts>? = null

  override fun fromJson(reader: JsonReader): BodyParts {
    var score: Int? = null
    var bodyPart: String? = null
    var endUserBodyPartName: String? = null
    // Each key read clears its bit. If only score arrives, mask0 = -1 and not 1 = 0xfffffffe,
    // which leaves the other two bits set so their defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          score = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          bodyPart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          endUserBodyPartName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Three cleared bits give 0xfffffff8, which means all keys were present.
    return if (mask0 == 0xfffffff8.toInt()) {
      BodyParts(
        score = score,
        bodyPart = bodyPart,
        endUserBodyPartName = endUserBodyPartName
      )
    } else {
      // Cached after the first lookup, this constructor takes the three property types, then the
      // int mask and DefaultConstructorMarker.
      val localConstructor: Constructor<BodyParts> = this.constructorRef ?:
          BodyParts::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        score,
        bodyPart,
        endUserBodyPartName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BodyParts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included, subject to the writer's null handling.
    writer.beginObject()
    writer.name("score")
    nullableIntAdapter.toJson(writer, value_.score)
    writer.name("bodyPart")
    nullableStringAdapter.toJson(writer, value_.bodyPart)
    writer.name("endUserBodyPartName")
    nullableStringAdapter.toJson(writer, value_.endUserBodyPartName)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BodyParts").append(')') }
}
