/*
 * Converts ParticipationQRCode to and from JSON with Moshi. fromJson reads the object's keys in
 * any order, hands each value to one shared String adapter, and records in a bit mask which of the
 * two fields appeared. When both appeared it calls the primary constructor; otherwise it passes
 * the mask to Kotlin's synthetic defaults constructor, looked up by reflection on first need and
 * cached, so absent fields take their declared defaults. toJson always writes both keys.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.booking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNNECESSARY_SAFE_CALL", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION",
    "SENSELESS_COMPARISON", "UNCHECKED_CAST")
public class ParticipationQRCodeJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParticipationQRCode>() {
  /**
   * The indexes match the when branches in fromJson: 0 for data, 1 for type, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "data")

  /**
   * The cache is filled on the first partial object; a race between threads only repeats the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ParticipationQRCode>? =
      null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ParticipationQRCode").append(')') }

  override fun fromJson(reader: JsonReader): ParticipationQRCode? = reader.run {
    var data: String? = null
    var type: String? = null
    // All bits start set; each field read clears its own bit, and a bit still set tells the
    // defaults constructor to use that parameter's default.
    var mask = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the empty default.
          data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffffc is -4, with bits 0 and 1 cleared, so both keys were present; JSON holding only
    // data leaves the mask at -2 and takes the else branch.
    if (mask == 0xfffffffc.toInt()) {
      return@run ParticipationQRCode(
          data = data as String,
          type = type as String
      )
    } else {
      val localConstructor: Constructor<ParticipationQRCode> =
          this@ParticipationQRCodeJsonAdapter.constructorRef ?:
              ParticipationQRCode::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this@ParticipationQRCodeJsonAdapter.constructorRef = it }
      // The trailing null fills the marker parameter, and a null field whose mask bit is still set
      // is replaced by its default.
      return@run localConstructor.newInstance(
          data,
          type,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws, so callers must wrap this adapter with nullSafe to write nulls.
   */
  override fun toJson(writer: JsonWriter, value_: ParticipationQRCode?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
