/*
 * Converts UnBookServiceResult to and from a JSON object with one optional "result" string, using
 * Moshi. fromJson records in a bit mask whether the key was seen. If it was, fromJson calls the
 * plain constructor; if not, it calls Kotlin's default-argument constructor, which is cached after
 * first use. toJson always writes the key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UnBookServiceResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnBookServiceResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<UnBookServiceResult>? = null

  override fun fromJson(reader: JsonReader): UnBookServiceResult? {
    var result: String? = null
    // Every bit starts set, and reading "result" clears bit 0, which leaves 0xfffffffe. If the key
    // never appears, the mask stays -1 and the set bit 0 tells the defaults constructor to use the
    // declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      UnBookServiceResult(
        result = result
      )
    } else {
      val localConstructor: Constructor<UnBookServiceResult> = this.constructorRef ?:
          UnBookServiceResult::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          result,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnBookServiceResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(UnBookServiceResult): 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnBookServiceResult").append(')')
    }
}
