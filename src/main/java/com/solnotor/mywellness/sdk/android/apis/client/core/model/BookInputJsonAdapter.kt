/*
 * Converts BookInput to and from a JSON object with six keys. fromJson reads the keys in any order
 * and records in a bit mask which ones it saw. When all six appeared it calls the constructor
 * directly. Otherwise it calls a cached reflective constructor that takes the mask. toJson always
 * writes all six keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookInput>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 5 in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classId",
      "userId",
      "station",
      "partitionDate",
      "notes",
      "paymentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "classId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "station")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "partitionDate")

  @Volatile
  private var constructorRef: Constructor<BookInput>? = null

  override fun fromJson(reader: JsonReader): BookInput {
    var classId: String? = null
    var userId: String? = null
    var station: String? = null
    // Starts at 0, not null, so the reflective call below still has a value for the primitive int
    // slot when the key is absent.
    var partitionDate: Int? = 0
    var notes: String? = null
    var paymentId: String? = null
    // Each read clears one low bit, from classId at bit 0 to paymentId at bit 5. A bit still set
    // after the loop marks a key that never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for classId, userId or partitionDate throws instead of being stored. A
          // repeated key overwrites the earlier value.
          classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "classId",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          station = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          partitionDate = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("partitionDate", "partitionDate", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          paymentId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with all six low bits cleared, so every key was read. With only classId and
    // userId present the mask ends at 0xfffffffc, and the else branch runs with bits 2 to 5 still
    // set.
    return if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are non-null, actual constructor can be used.
      @Suppress("UNCHECKED_CAST")
      BookInput(
          classId = classId as String,
          userId = userId as String,
          station = station,
          partitionDate = partitionDate as Int,
          notes = notes,
          paymentId = paymentId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookInput> = this.constructorRef ?:
          BookInput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The constructor is looked up once and kept in the volatile field; two threads racing only
      // repeat the lookup. The trailing mask and null fill the extra int and marker parameters.
      localConstructor.newInstance(
          classId,
          userId,
          station,
          partitionDate,
          notes,
          paymentId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BookInput?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classId")
    stringAdapter.toJson(writer, value.classId)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("station")
    nullableStringAdapter.toJson(writer, value.station)
    writer.name("partitionDate")
    intAdapter.toJson(writer, value.partitionDate)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value.paymentId)
    writer.endObject()
  }

  /**
   * Capacity 31 is the length of "GeneratedJsonAdapter(BookInput)": 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BookInput").append(')') }
}
