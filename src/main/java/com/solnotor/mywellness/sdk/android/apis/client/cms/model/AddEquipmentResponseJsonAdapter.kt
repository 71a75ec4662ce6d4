/*
 * Converts AddEquipmentResponse to and from JSON for Moshi. ownerUserId may be null, but serials
 * and familyUserIds are non-null lists. An explicit JSON null for either list fails immediately,
 * while a missing list falls back to its empty-list default. fromJson records the fields it has
 * seen in mask0. When all three fields are present it calls the public constructor; otherwise it
 * uses a cached, reflected synthetic constructor that receives the mask. toJson writes the three
 * names in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddEquipmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddEquipmentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ownerUserId", "serials",
      "familyUserIds")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ownerUserId")

  /**
   * One list adapter serves both serials and familyUserIds, since both are List of String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "serials")

  @Volatile
  private var constructorRef: Constructor<AddEquipmentResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddEquipmentResponse").append(')') }

  override fun fromJson(reader: JsonReader): AddEquipmentResponse {
    var ownerUserId: String? = null
    var serials: List<String>? = null
    var familyUserIds: List<String>? = null
    // Bit 0 is ownerUserId, bit 1 is serials and bit 2 is familyUserIds.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ownerUserId
          ownerUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // serials
          serials = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serials",
              "serials", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // familyUserIds
          familyUserIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "familyUserIds", "familyUserIds", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives 0xfffffff8, and that guarantees both lists were assigned
    // non-null values, which makes the casts below hold. For example, the input
    // {"ownerUserId":"u1"} leaves 0xfffffffe, and the reflective branch then gives serials and
    // familyUserIds empty lists.
    return if (mask0 == 0xfffffff8.toInt()) {
      AddEquipmentResponse(
          ownerUserId = ownerUserId,
          serials = serials as List<String>,
          familyUserIds = familyUserIds as List<String>
      )
    } else {
      // The cached constructor takes the three fields, then the mask, then the marker, in exactly
      // that order.
      var localConstructor: Constructor<AddEquipmentResponse>? = constructorRef
      if (localConstructor == null) {
        localConstructor = AddEquipmentResponse::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          ownerUserId,
          serials,
          familyUserIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddEquipmentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ownerUserId")
    nullableStringAdapter.toJson(writer, value.ownerUserId)
    writer.name("serials")
    // The list fields are never null on a constructed value, so both are always written as JSON
    // arrays.
    listOfStringAdapter.toJson(writer, value.serials)
    writer.name("familyUserIds")
    listOfStringAdapter.toJson(writer, value.familyUserIds)
    writer.endObject()
  }
}
