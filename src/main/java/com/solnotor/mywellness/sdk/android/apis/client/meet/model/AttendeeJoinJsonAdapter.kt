/*
 * Moshi adapter for AttendeeJoin. fromJson reads each recognised key into a local and uses a bit
 * mask to track which defaulted properties appeared. It then builds the object through the plain
 * constructor when all of them did, or else through the Kotlin synthetic defaults constructor,
 * which it looks up once by reflection and caches. toJson writes the six properties back in a
 * fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AttendeeJoinJsonAdapter(moshi: Moshi) : JsonAdapter<AttendeeJoin>() {
  /**
   * selectName returns a key's index in this list or -1, so this order must match the when
   * branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("nickName", "firstName", "lastName", "pictureUrl", "privateProfile",
      "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "privateProfile")

  @Volatile
  private var constructorRef: Constructor<AttendeeJoin>? = null

  override fun fromJson(reader: JsonReader): AttendeeJoin {
    var nickName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var pictureUrl: String? = null
    // It starts as false, not null, because the synthetic constructor takes a primitive boolean
    // here; an absent key is still replaced by the declared default through the mask.
    var privateProfile: Boolean? = false
    var region: String? = null
    // -1 has every bit set. Reading nickName clears bit 0, firstName bit 1, and so on up to
    // privateProfile at bit 4; a repeated key just overwrites its local.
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
          // An explicit JSON null throws instead of falling back to the default.
          nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
              "nickName", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl",
              "pictureUrl", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          privateProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "privateProfile", "privateProfile", reader)
          mask = mask and (16.inv())
        }
        // region has no default and so no mask bit; if it never appears, building the object
        // throws a missing-property error.
        5 -> {
          region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, which means every defaulted key was read.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AttendeeJoin(
          nickName = nickName!!,
          firstName = firstName!!,
          lastName = lastName!!,
          pictureUrl = pictureUrl!!,
          privateProfile = privateProfile!!,
          region = region ?: throw Util.missingProperty("region", "region", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AttendeeJoin> = this.constructorRef ?:
          AttendeeJoin::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set mask bits pick defaults: with only region and nickName in the JSON the mask is
      // 0xfffffffe, so the values passed for the other four are replaced by their defaults.
      return localConstructor.newInstance(
          nickName,
          firstName,
          lastName,
          pictureUrl,
          privateProfile,
          region ?: throw Util.missingProperty("region", "region", reader),
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, defaults included.
   */
  override fun toJson(writer: JsonWriter, value_: AttendeeJoin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("pictureUrl")
    stringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("privateProfile")
    booleanAdapter.toJson(writer, value_.privateProfile)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the built text.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AttendeeJoin").append(')') }
}
