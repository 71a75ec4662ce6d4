/*
 * Reads and writes AddEquipmentBody JSON objects for Moshi. fromJson matches the two known names
 * against options, skips any other name, and clears one bit of mask0 per field read. The mask then
 * decides between the public constructor and a reflected synthetic one that fills the missing
 * fields with their null defaults. toJson always emits both names in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddEquipmentBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddEquipmentBody>() {
  /**
   * Index 0 is serialNumber and index 1 is ownerUserId; these indices must stay aligned with the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serialNumber", "ownerUserId")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "serialNumber")

  @Volatile
  private var constructorRef: Constructor<AddEquipmentBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AddEquipmentBody").append(')') }

  override fun fromJson(reader: JsonReader): AddEquipmentBody {
    var serialNumber: String? = null
    var ownerUserId: String? = null
    // Bit 0 tracks serialNumber and bit 1 tracks ownerUserId; a cleared bit means the name
    // appeared in the input, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // serialNumber
          serialNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // ownerUserId
          ownerUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. A body with only serialNumber leaves 0xfffffffe, so the
    // reflective branch runs and ownerUserId takes its default of null.
    return if (mask0 == 0xfffffffc.toInt()) {
      AddEquipmentBody(
          serialNumber = serialNumber,
          ownerUserId = ownerUserId
      )
    } else {
      // The constructor is cached after the first lookup, so reflection runs at most once per
      // adapter unless two threads race on the first call.
      var localConstructor: Constructor<AddEquipmentBody>? = constructorRef
      if (localConstructor == null) {
        localConstructor = AddEquipmentBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          serialNumber,
          ownerUserId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddEquipmentBody?) {
    // A null top-level value is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialNumber")
    nullableStringAdapter.toJson(writer, value.serialNumber)
    writer.name("ownerUserId")
    nullableStringAdapter.toJson(writer, value.ownerUserId)
    writer.endObject()
  }
}
