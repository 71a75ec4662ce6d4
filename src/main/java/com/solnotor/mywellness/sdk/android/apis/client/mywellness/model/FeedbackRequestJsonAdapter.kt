/*
 * Converts FeedbackRequest to and from JSON objects for Moshi. fromJson matches each key against a
 * fixed name table, decodes the value with a shared nullable String or Int adapter, and records in
 * a bitmask which properties were present. When every property appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-arguments constructor, found by reflection
 * and cached, so that absent properties take their declared defaults. toJson writes all sixteen
 * keys in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.mywellness.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
  /**
   * selectName returns indices into this table, so its order must match the when branches in
   * fromJson and the bit each branch clears; reordering one without the others assigns values to
   * the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "issueType", "name",
      "inputName", "email", "inputEmail", "country", "phoneNumber", "equipmentCode",
      "equipmentModel", "equipmentSerial", "message", "deviceBrand", "deviceOs", "deviceModel",
      "deviceOsVersion")

  /**
   * One adapter serves all fifteen String properties; the last argument is only a label Moshi uses
   * when reporting errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The boxed Integer type makes a JSON null decode to null instead of failing, as a primitive int
   * adapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "equipmentCode")

  /**
   * Caches the defaults constructor. The field is volatile so that a value stored by one thread is
   * seen by others; two threads parsing at once may both look it up, which only repeats the
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<FeedbackRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"FeedbackRequest"})"

  public override fun fromJson(reader: JsonReader): FeedbackRequest {
    var type: String? = null
    var issueType: String? = null
    var name: String? = null
    var inputName: String? = null
    var email: String? = null
    var inputEmail: String? = null
    var country: String? = null
    var phoneNumber: String? = null
    var equipmentCode: Int? = null
    var equipmentModel: String? = null
    var equipmentSerial: String? = null
    var message: String? = null
    var deviceBrand: String? = null
    var deviceOs: String? = null
    var deviceModel: String? = null
    var deviceOsVersion: String? = null

    // Bit i of mask stands for constructor parameter i. All bits start set and each key read
    // clears its bit, so a bit still set means that property was absent. A duplicate key clears
    // the same bit again, and its later value wins.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)

          // An explicit JSON null also clears the bit, so a type key with value null yields type =
          // null, not the declared empty-string default.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          issueType = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          inputName = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          inputEmail = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          country = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)

          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          equipmentModel = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          equipmentSerial = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          message = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          deviceBrand = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          deviceOs = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          deviceModel = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          deviceOsVersion = nullableStringAdapter.fromJson(reader)

          mask = mask and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys and their values, including nested objects or arrays, are discarded
          // without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all sixteen low bits leaves 0xffff0000. For example, JSON with only type and
    // message gives 0xffffffff with bits 0 and 11 cleared, which is 0xfffff7fe, so the else branch
    // runs.
    return if (mask == 0xffff0000.toInt()) {
      FeedbackRequest(
          type = type,
          issueType = issueType,
          name = name,
          inputName = inputName,
          email = email,
          inputEmail = inputEmail,
          country = country,
          phoneNumber = phoneNumber,
          equipmentCode = equipmentCode,
          equipmentModel = equipmentModel,
          equipmentSerial = equipmentSerial,
          message = message,
          deviceBrand = deviceBrand,
          deviceOs = deviceOs,
          deviceModel = deviceModel,
          deviceOsVersion = deviceOsVersion
      )    } else {
      // The reflected signature is the sixteen property types followed by an int mask and the
      // default-constructor marker. The synthetic constructor substitutes the declared default for
      // every parameter whose mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedbackRequest> =
          this.constructorRef ?:
          FeedbackRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // mask is passed unchanged; only its low sixteen bits correspond to parameters, and the
      // trailing null fills the marker slot.
      localConstructor.newInstance(
          type,
          issueType,
          name,
          inputName,
          email,
          inputEmail,
          country,
          phoneNumber,
          equipmentCode,
          equipmentModel,
          equipmentSerial,
          message,
          deviceBrand,
          deviceOs,
          deviceModel,
          deviceOsVersion,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: FeedbackRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written through the same adapters used for reading. Whether a null property
    // appears as JSON null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("issueType")
    nullableStringAdapter.toJson(writer, value.issueType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("inputName")
    nullableStringAdapter.toJson(writer, value.inputName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("inputEmail")
    nullableStringAdapter.toJson(writer, value.inputEmail)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value.equipmentCode)
    writer.name("equipmentModel")
    nullableStringAdapter.toJson(writer, value.equipmentModel)
    writer.name("equipmentSerial")
    nullableStringAdapter.toJson(writer, value.equipmentSerial)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("deviceBrand")
    nullableStringAdapter.toJson(writer, value.deviceBrand)
    writer.name("deviceOs")
    nullableStringAdapter.toJson(writer, value.deviceOs)
    writer.name("deviceModel")
    nullableStringAdapter.toJson(writer, value.deviceModel)
    writer.name("deviceOsVersion")
    nullableStringAdapter.toJson(writer, value.deviceOsVersion)
    writer.endObject()
  }
}
