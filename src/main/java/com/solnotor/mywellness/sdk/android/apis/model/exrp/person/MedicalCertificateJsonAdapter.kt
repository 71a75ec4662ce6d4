/*
 * Reads and writes MedicalCertificate as a JSON object with one nullable string under result,
 * using Moshi. fromJson notes in bit 0 of a mask whether result appeared. If it did, the
 * one-argument constructor is called directly; if not, the default-argument constructor receives
 * the mask and supplies the default. That constructor is looked up by reflection once and kept in
 * constructorRef.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [MedicalCertificate]
 */
public class MedicalCertificateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MedicalCertificate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<MedicalCertificate>? = null

  /**
   * Capacity 40 equals the length of GeneratedJsonAdapter(MedicalCertificate): 21 + 18 + 1.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MedicalCertificate").append(')') }

  public override fun fromJson(reader: JsonReader): MedicalCertificate {
    var result: String? = null
    // All bits start set; reading result clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          result = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Any other name is skipped along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means result was read, even as JSON null; an empty object {} keeps the mask at -1
    // and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      MedicalCertificate(
        result = result
      )
    } else {
      // The parameter list is (String, int mask, marker), and the final null passed below fills
      // the marker slot.
      val localConstructor: Constructor<MedicalCertificate> = this.constructorRef ?:
          MedicalCertificate::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        result,
        mask0,
        null
      )
    }
  }

  /**
   * A null object throws instead of being written as JSON null, so nullable use needs the nullSafe
   * wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: MedicalCertificate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    this.nullableStringAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
