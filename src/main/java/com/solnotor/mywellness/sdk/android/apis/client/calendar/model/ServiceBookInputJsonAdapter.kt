/*
 * Converts ServiceBookInput to and from JSON, mapping ten properties to wire names that partly
 * differ: serviceId is "serviceCatalogId", partitionDate is "date" and isLiveEvent is "liveEvent".
 * fromJson reads keys in any order, skips unknown ones and clears one mask bit per recognised key.
 * When all ten keys were seen, the public constructor is called. Otherwise a cached reflective
 * default-argument constructor receives the mask, so each missing property takes its declared
 * default, which in ServiceBookInput is null for all ten. toJson always writes the keys in
 * declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class ServiceBookInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceBookInput>() {
  /**
   * The order of these names is significant, because index 0 to 9 selects the matching branch and
   * mask bit in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceCatalogId", "staffId",
      "date", "startHour", "startMinutes", "liveEvent", "notes", "instructions", "facilityId",
      "paymentId")

  /**
   * This adapter is shared by all six String properties. The name argument is used only to label
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serviceId")

  /**
   * The boxed Integer type is used so that a JSON null can be read into the Int? fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "partitionDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiveEvent")

  /**
   * Volatile means a constructor cached by one thread is visible to the others, and the lookup
   * cost is paid roughly once.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceBookInput>? = null

  override fun fromJson(reader: JsonReader): ServiceBookInput {
    // Bit i corresponds to options index i. It stays set while that key is unseen and is cleared
    // once the key has been read.
    var mask0 = -1
    var serviceId: String? = null
    var staffId: String? = null
    var partitionDate: Int? = null
    var startHour: Int? = null
    var startMinutes: Int? = null
    var isLiveEvent: Boolean? = null
    var notes: String? = null
    var instructions: String? = null
    var facilityId: String? = null
    var paymentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // serviceId
          serviceId = nullableStringAdapter.fromJson(reader)
          // Index 0 clears bit 0 (0xfffffffe), index 1 clears bit 1 (0xfffffffd), and so on up to
          // index 9, which clears bit 9. A JSON null also counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // staffId
          staffId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // partitionDate
          partitionDate = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // startHour
          startHour = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // startMinutes
          startMinutes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // isLiveEvent
          isLiveEvent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // notes
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // instructions
          instructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // facilityId
          facilityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // paymentId
          paymentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has the low ten bits cleared, so all ten keys appeared. With only "staffId" and
    // "date" missing, the mask ends as 0xfffffc06, and the else branch runs.
    return if (mask0 == 0xfffffc00.toInt()) {
      ServiceBookInput(
          serviceId = serviceId,
          staffId = staffId,
          partitionDate = partitionDate,
          startHour = startHour,
          startMinutes = startMinutes,
          isLiveEvent = isLiveEvent,
          notes = notes,
          instructions = instructions,
          facilityId = facilityId,
          paymentId = paymentId
      )
    } else {
      // The parameter list must mirror the property types and order exactly, then add the int mask
      // and the marker; any change to ServiceBookInput's constructor requires changing it here.
      val localConstructor = constructorRef ?:
          ServiceBookInput::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
          ).also {
              constructorRef = it
          }
      // The arguments follow the same order as getDeclaredConstructor; the trailing null fills the
      // marker slot.
      localConstructor.newInstance(
          serviceId,
          staffId,
          partitionDate,
          startHour,
          startMinutes,
          isLiveEvent,
          notes,
          instructions,
          facilityId,
          paymentId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ServiceBookInput?) {
    // A null top-level value is rejected rather than written; callers wanting null output wrap the
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null. Whether a null pair actually appears is
    // up to the JsonWriter's serializeNulls setting.
    writer.name("serviceCatalogId")
    nullableStringAdapter.toJson(writer, value.serviceId)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value.staffId)
    writer.name("date")
    nullableIntAdapter.toJson(writer, value.partitionDate)
    writer.name("startHour")
    nullableIntAdapter.toJson(writer, value.startHour)
    writer.name("startMinutes")
    nullableIntAdapter.toJson(writer, value.startMinutes)
    writer.name("liveEvent")
    nullableBooleanAdapter.toJson(writer, value.isLiveEvent)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value.notes)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value.instructions)
    writer.name("facilityId")
    nullableStringAdapter.toJson(writer, value.facilityId)
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value.paymentId)
    writer.endObject()
  }

  /**
   * 38 is the exact result length: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ServiceBookInput").append(')')
    }
}
