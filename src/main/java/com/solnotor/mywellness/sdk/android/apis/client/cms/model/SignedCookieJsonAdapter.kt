/*
 * Reads and writes SignedCookie as a two-key JSON object. fromJson records which keys appeared in
 * a bit mask. When both appeared, it calls the constructor directly; otherwise it reflectively
 * calls Kotlin's defaulting constructor so absent properties take their declared defaults. That
 * constructor is cached in a volatile field after the first lookup.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignedCookieJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignedCookie>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cookieFields", "cookieValue")

  private val nullableCookieFieldsAdapter: JsonAdapter<CookieFields?> =
      moshi.adapter(CookieFields::class.java, emptySet(), "cookieFields")

  /**
   * Non-nullable: a JSON null for "cookieValue" makes fromJson throw, while an absent key falls
   * back to the default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cookieValue")

  @Volatile
  private var constructorRef: Constructor<SignedCookie>? = null

  override fun fromJson(reader: JsonReader): SignedCookie {
    // Starts with every bit set; bit 0 tracks "cookieFields" and bit 1 tracks "cookieValue".
    var mask0 = -1
    reader.beginObject()
    var cookieFields: CookieFields? = null
    var cookieValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cookieFields = nullableCookieFieldsAdapter.fromJson(reader)

          // $mask=  inv($mask, 1 shl 0)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cookieValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookieValue",
              "cookieValue", reader)

          // $mask=  inv($mask, 1 shl 1)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: {"cookieValue":"x"} leaves mask0 at
    // 0xfffffffd with bit 0 still set, so the reflective path runs and cookieFields gets its
    // default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SignedCookie(
          cookieFields = cookieFields,
          cookieValue = cookieValue as String
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorRef = localConstructorRef ?:
          SignedCookie::class.java.getDeclaredConstructor(
          CookieFields::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        this@SignedCookieJsonAdapter.constructorRef = it
      }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the final
      // null fills the DefaultConstructorMarker slot.
      constructorRef.newInstance(cookieFields, cookieValue, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SignedCookie?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookieFields")
    nullableCookieFieldsAdapter.toJson(writer, value_.cookieFields)
    writer.name("cookieValue")
    stringAdapter.toJson(writer, value_.cookieValue)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the length of "GeneratedJsonAdapter(SignedCookie)", which is 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SignedCookie").append(')')
  }
}
