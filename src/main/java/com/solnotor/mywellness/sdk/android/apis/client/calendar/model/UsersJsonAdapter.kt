/*
 * Reads and writes Users as a JSON object of four optional keys, using Moshi. fromJson clears one
 * bit of mask0 for each key found. It then calls the plain constructor when all four appeared, and
 * the cached default-argument constructor otherwise. toJson writes all four keys in options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UsersJsonAdapter(moshi: Moshi) : JsonAdapter<Users>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickName", "pictureHttps",
      "hasPrivateProfile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
   * as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hasPrivateProfile")

  @Volatile
  private var constructorRef: Constructor<Users>? = null

  override fun fromJson(reader: JsonReader): Users? {
    var userId: String? = null
    var nickName: String? = null
    var pictureHttps: String? = null
    var hasPrivateProfile: Boolean? = null
    // Bit 0 is id, bit 1 nickName, bit 2 pictureHttps and bit 3 hasPrivateProfile; a bit still set
    // afterward means that key was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pictureHttps = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasPrivateProfile = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are clear, so all keys were present. If only nickName is
    // sent, the mask is 0xfffffffd and the defaults constructor fills id, pictureHttps and
    // hasPrivateProfile with null.
    return if (mask0 == 0xfffffff0.toInt()) {
      Users(
          id = userId,
          nickName = nickName,
          pictureHttps = pictureHttps,
          hasPrivateProfile = hasPrivateProfile
      )
    } else {
      // Kotlin's default-argument constructor takes the four properties, the int mask and a marker
      // argument, which is passed here as null. It is looked up by reflection once and reused.
      val localConstructor: Constructor<Users> = this.constructorRef ?:
          Users::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          userId,
          nickName,
          pictureHttps,
          hasPrivateProfile,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Users?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("nickName")
    nullableStringAdapter.toJson(writer, value_.nickName)
    writer.name("pictureHttps")
    nullableStringAdapter.toJson(writer, value_.pictureHttps)
    writer.name("hasPrivateProfile")
    nullableBooleanAdapter.toJson(writer, value_.hasPrivateProfile)
    writer.endObject()
  }

  /**
   * 27 is the exact length of GeneratedJsonAdapter(Users): 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Users").append(')') }

}
