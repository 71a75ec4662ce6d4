/*
 * Converts BookInput to and from JSON with Moshi, using one adapter per field type: Int, nullable
 * String and non-null String. fromJson reads keys in any order, skips unknown ones, and clears a
 * bit in a mask for each of the three fields it sees. A complete object goes straight to the
 * primary constructor; a partial one goes through Kotlin's synthetic defaults constructor, found
 * reflectively on first need and cached in a volatile field. toJson writes all three keys in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNNECESSARY_SAFE_CALL", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION",
    "SENSELESS_COMPARISON", "UNCHECKED_CAST")
public class BookInputJsonAdapter(moshi: Moshi) : JsonAdapter<BookInput>() {
  /**
   * Name order sets the indexes 0, 1 and 2 that the when in fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partitionDate", "station",
      "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "partitionDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "station")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  @Volatile
  private var constructorRef: Constructor<BookInput>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BookInput").append(')')
      } 

  public override fun fromJson(reader: JsonReader): BookInput? = reader.run {
    // The 0 is only a placeholder; when the key is absent, its set mask bit makes the defaults
    // constructor ignore this value.
    var partitionDate: Int? = 0
    var station: String? = null
    var userId: String? = null
    var mask = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // A JSON null for partitionDate or userId throws rather than using the default.
          partitionDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partitionDate",
              "partitionDate", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is kept and still counts as present, which gives the same result as
          // the null default.
          station = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // -8 is 0xfffffff8, with bits 0 to 2 cleared, so all three keys were read; leaving out only
    // station gives -1 & -2 & -5 = -6 and takes the defaults path.
    if (mask == -8) {
      return@run BookInput(
          partitionDate = partitionDate!!,
          station = station,
          userId = userId as String
      )}
    else {
      // The parameter list matches the synthetic constructor: the three fields, the int mask, then
      // the marker, which newInstance receives as null.
      val localConstructor: Constructor<BookInput> = this@BookInputJsonAdapter.constructorRef ?: BookInput::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this@BookInputJsonAdapter.constructorRef = it }
      return@run localConstructor.newInstance(
          partitionDate,
          station,
          userId,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: BookInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partitionDate")
    intAdapter.toJson(writer, value_.partitionDate)
    writer.name("station")
    // Whether a null station is written or its name dropped depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.station)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
