/*
 * Converts between JSON objects and ExtendedPermissionItem for Moshi, using one delegate adapter
 * per property type. fromJson maps each key through options to a branch and a mask bit. It calls
 * the constructor directly when all three keys were read, and otherwise calls a defaults
 * constructor that is found by reflection once and cached in constructorRef. Because every
 * parameter of ExtendedPermissionItem defaults to null, a missing key and a key given as JSON null
 * give the same result. toJson writes the three keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExtendedPermissionItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendedPermissionItem>() {
  /**
   * The indexes 0, 1 and 2 of these names are the when branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("permissionId", "permissionName",
      "value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "permissionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "permissionName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

  /**
   * Holds the defaults constructor after its first lookup so that later calls skip the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ExtendedPermissionItem>? = null

  public override fun fromJson(reader: JsonReader): ExtendedPermissionItem {
    var permissionId: Int? = null
    var permissionName: String? = null
    var `value`: Boolean? = null
    // Each bit still set marks a parameter that was not read and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          permissionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          permissionName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          `value` = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 from -1 leaves 0xfffffff8. If "value" is missing, bit 2 stays set, the
    // mask is 0xfffffffb, and the constructor below fills value with its default of null.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every parameter was read, so the constructor can be called directly.
      return ExtendedPermissionItem(
          permissionId = permissionId,
          permissionName = permissionName,
          `value` = `value`
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ExtendedPermissionItem> = this.constructorRef
          ?: ExtendedPermissionItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The arguments follow the primary constructor's order, then the mask as an int, then a null
      // for the marker parameter. The type list in the lookup above must match this order.
      return localConstructor.newInstance(
          permissionId,
          permissionName,
          `value`,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws on a null instance. Otherwise all three keys are written, and any null properties are
   * handled according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ExtendedPermissionItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permissionId")
    nullableIntAdapter.toJson(writer, value_.permissionId)
    writer.name("permissionName")
    nullableStringAdapter.toJson(writer, value_.permissionName)
    writer.name("value")
    nullableBooleanAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the result: 21 characters for the prefix, 22 for
   * "ExtendedPermissionItem" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ExtendedPermissionItem").append(')')
  }
}
