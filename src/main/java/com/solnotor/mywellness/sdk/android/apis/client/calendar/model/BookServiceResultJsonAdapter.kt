/*
 * Reads and writes BookServiceResult as a JSON object with the nullable strings result and
 * serviceId, both handled by one String adapter. fromJson gathers values in any name order and
 * clears a mask bit for each name seen. With both names seen it calls the constructor directly;
 * otherwise it hands the mask to a defaults constructor found by reflection and cached in
 * constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

public class BookServiceResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookServiceResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "serviceId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<BookServiceResult>? = null

  /**
   * Capacity 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BookServiceResult").append(')') }

  public override fun fromJson(reader: JsonReader): BookServiceResult {
    var result0: String? = null
    var serviceId0: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // result
          result0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // serviceId
          serviceId0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 1 and 2 cleared. {"serviceId":"x"} yields 0xfffffffe instead, so
    // result gets its default through the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BookServiceResult(
        result = result0,
        serviceId = serviceId0
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: BookServiceResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          serviceId0,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: BookServiceResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written on every call, in the same order, even when their values are null.
    writer.beginObject()
    writer.name("result")
    this.nullableStringAdapter.toJson(writer, value.result)
    writer.name("serviceId")
    this.nullableStringAdapter.toJson(writer, value.serviceId)
    writer.endObject()
  }
}
