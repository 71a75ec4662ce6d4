/*
 * Converts AccessCard to and from a JSON object using Moshi. Reading matches each key against a
 * fixed option list and hands each value to an adapter for its type. A bit mask records which of
 * the three properties appeared. If all three were read, the object is built directly; otherwise a
 * cached reflective constructor supplies the declared defaults for the missing ones. Writing names
 * all three properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessCardJsonAdapter(moshi: Moshi) : JsonAdapter<AccessCard>() {
  /**
   * Indices 0, 1 and 2 follow this order and must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountEmail", "userId",
      "userData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountEmail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "userData")

  /**
   * Caches the constructor after the first lookup; concurrent first calls may repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccessCard>? = null

  override fun fromJson(reader: JsonReader): AccessCard {
    // Starts with every bit set; reading property i clears bit i, so a bit still set means "use
    // the default".
    var mask0 = -1
    var accountEmail: String? = null
    var userId: String? = null
    var userData: UserInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is kept as null, because the bit is cleared and no default
          // applies.
          accountEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null here throws, while an absent userId falls back to its declared default
          // through the mask.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          userData = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys the mask is -1 & ~1 & ~2 & ~4 = 0xfffffff8. If only userId was read, it
    // is 0xfffffffd, and bits 0 and 2 send accountEmail and userData to their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were read from JSON
      return AccessCard(
          accountEmail = accountEmail,
          userId = userId as String,
          userData = userData
      )
    } else {
      // Reflection with default parameter values and markers
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<AccessCard>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor = AccessCard::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, UserInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          accountEmail,
          userId,
          userData,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AccessCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountEmail")
    nullableStringAdapter.toJson(writer, value_.accountEmail)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("userData")
    nullableUserInfoAdapter.toJson(writer, value_.userData)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AccessCard").append(')') }
}
