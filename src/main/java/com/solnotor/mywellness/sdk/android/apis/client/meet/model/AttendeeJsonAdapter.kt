/*
 * Moshi adapter for Attendee, built like the AttendeeJoin adapter but with all eight properties
 * optional. fromJson collects recognised keys into locals and clears one mask bit for each
 * defaulted key it finds. A full set goes to the plain constructor; any gap goes to the synthetic
 * defaults constructor, found by reflection and cached. toJson writes all eight keys in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AttendeeJsonAdapter(moshi: Moshi) : JsonAdapter<Attendee>() {
  /**
   * The indexes returned by selectName follow this list, so its order must stay in step with the
   * when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ExternalUserId", "AttendeeId", "JoinToken", "nickName", "firstName",
      "lastName", "pictureUrl", "privateProfile")

  /**
   * Obtained once from Moshi and shared by every read and write; this one adapter serves all seven
   * text properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ExternalUserId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "privateProfile")

  @Volatile
  private var constructorRef: Constructor<Attendee>? = null

  override fun fromJson(reader: JsonReader): Attendee {
    var externalUserId: String? = null
    var attendeeId: String? = null
    var joinToken: String? = null
    var nickName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var pictureUrl: String? = null
    // It starts as false because the synthetic constructor's boolean slot is primitive and cannot
    // take null.
    var privateProfile: Boolean? = false
    // Bits 0 to 7 stand for ExternalUserId, AttendeeId, JoinToken, nickName, firstName, lastName,
    // pictureUrl and privateProfile, in that order; a set bit means the key was not seen.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their value, whatever its shape.
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here rather than taking the default.
          externalUserId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ExternalUserId", "ExternalUserId", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          attendeeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("AttendeeId",
              "AttendeeId", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          joinToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("JoinToken",
              "JoinToken", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
              "nickName", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
          mask = mask and (16.inv())
        }
        5 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          pictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictureUrl",
              "pictureUrl", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          privateProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "privateProfile", "privateProfile", reader)
          mask = mask and (128.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffff00 is -1 with the low eight bits cleared, so every key was present.
    if (mask == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Attendee(
          ExternalUserId = externalUserId!!,
          AttendeeId = attendeeId!!,
          JoinToken = joinToken!!,
          nickName = nickName!!,
          firstName = firstName!!,
          lastName = lastName!!,
          pictureUrl = pictureUrl!!,
          privateProfile = privateProfile!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Attendee> = this.constructorRef ?:
          Attendee::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For an empty object the mask stays -1 and all eight arguments take their defaults. With
      // only AttendeeId and JoinToken present the mask is 0xfffffff9, with bits 1 and 2 cleared,
      // so only those two values are kept.
      return localConstructor.newInstance(
          externalUserId,
          attendeeId,
          joinToken,
          nickName,
          firstName,
          lastName,
          pictureUrl,
          privateProfile,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws; callers who need null output must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Attendee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ExternalUserId")
    stringAdapter.toJson(writer, value_.ExternalUserId)
    writer.name("AttendeeId")
    stringAdapter.toJson(writer, value_.AttendeeId)
    writer.name("JoinToken")
    stringAdapter.toJson(writer, value_.JoinToken)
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
    writer.endObject()
  }

  /**
   * 30 is the exact length of the built text.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Attendee").append(')') }
}
