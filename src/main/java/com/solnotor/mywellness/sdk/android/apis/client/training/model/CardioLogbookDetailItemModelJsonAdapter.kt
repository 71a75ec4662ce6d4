/*
 * Converts CardioLogbookDetailItemModel to and from JSON objects with Moshi. Each key is decoded
 * by a delegate adapter obtained from the Moshi instance at construction. While reading, fromJson
 * records in a bitmask which of the eighteen known keys it has seen. If every key was present, the
 * model is built with its ordinary constructor. Otherwise the Kotlin default-argument constructor
 * is found by reflection once, cached in constructorRef, and called with that mask so unseen
 * properties take their declared defaults; toJson writes the same eighteen keys back in a fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused", "RedundantVisibilityModifier")
class CardioLogbookDetailItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CardioLogbookDetailItemModel>() {
  /**
   * The position of each key in this list is the index selectName returns in fromJson, and so the
   * mask bit that key clears; reordering it means changing both the when branches and the mask
   * constants. The JSON key "data" fills the properties value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardioLogId", "favorite", "name",
      "picture", "date", "target", "trackerType", "data", "polyline", "idCr", "position",
      "equipmentCode", "equipmentName", "equipmentType", "analytics", "physicalActivityType",
      "extData", "physicalActivityId")

  /**
   * One String delegate serves every String property; the last argument only names a property for
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardioLogId")

  /**
   * Boxed java.lang.Boolean is requested so a JSON null can be returned instead of a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered or this lookup fails when the adapter is constructed.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  /**
   * The parameterized List<LogbookPropertyModel> type lets Moshi resolve the element adapter; this
   * delegate handles the "data" key.
   */
  private val nullableListOfLogbookPropertyModelAdapter:
      JsonAdapter<List<LogbookPropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogbookPropertyModel::class.java),
      emptySet(), "properties")

  /**
   * Boxed Int delegate shared by idCr, position and equipmentCode so JSON null maps to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idCr")

  private val nullableAnalyticsModelAdapter: JsonAdapter<AnalyticsModel?> =
      moshi.adapter(AnalyticsModel::class.java, emptySet(), "analytics")

  /**
   * Reads and writes extData as a JSON object whose values are strings or null.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "extData")

  @Volatile
  private var constructorRef: Constructor<CardioLogbookDetailItemModel>? = null

  /**
   * The capacity of 50 is the exact length: 21 characters for "GeneratedJsonAdapter(", 28 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CardioLogbookDetailItemModel").append(')')
    }

  /**
   * Every local starts null, so a key that never appears leaves its value unset and its mask bit
   * set. A repeated key overwrites the earlier value. An explicit JSON null is stored as null with
   * its bit cleared, so it does not fall back to the default.
   */
  override fun fromJson(reader: JsonReader): CardioLogbookDetailItemModel {
    var cardioLogId: String? = null
    var favorite: Boolean? = null
    var name: String? = null
    var picture: String? = null
    var date: Date? = null
    var target: String? = null
    var trackerType: String? = null
    var properties: List<LogbookPropertyModel>? = null
    var polyline: String? = null
    var idCr: Int? = null
    var position: Int? = null
    var equipmentCode: Int? = null
    var equipmentName: String? = null
    var equipmentType: String? = null
    var analytics: AnalyticsModel? = null
    var physicalActivityType: String? = null
    var extData: Map<String, String?>? = null
    var physicalActivityId: String? = null
    // All 32 bits start set. Bit i stands for option index i and is cleared when that key is read;
    // a bit still set later tells the default constructor to use that property's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardioLogId = nullableStringAdapter.fromJson(reader)
          // Clears bit 0; each later branch clears the next bit, up to bit 17 for
          // physicalActivityId.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          favorite = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          picture = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          date = nullableDateAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          trackerType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          properties = nullableListOfLogbookPropertyModelAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          polyline = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          equipmentName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          equipmentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          analytics = nullableAnalyticsModelAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          physicalActivityType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          // The underscores only group hex digits; this clears bit 16.
          mask = mask and 0xfffe_ffff.toInt()
        }
        17 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffd_ffff.toInt()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for the caller.
    reader.endObject()
    // When all eighteen keys appeared, only bits 18 to 31 remain set, giving 0xfffc0000. For
    // example, an object holding only cardioLogId and name leaves mask at 0xfffffffa and takes the
    // reflective path.
    if (mask == 0xfffc_0000.toInt()) {
      return CardioLogbookDetailItemModel(
        cardioLogId = cardioLogId,
        favorite = favorite,
        name = name,
        picture = picture,
        date = date,
        target = target,
        trackerType = trackerType,
        properties = properties,
        polyline = polyline,
        idCr = idCr,
        position = position,
        equipmentCode = equipmentCode,
        equipmentName = equipmentName,
        equipmentType = equipmentType,
        analytics = analytics,
        physicalActivityType = physicalActivityType,
        extData = extData,
        physicalActivityId = physicalActivityId
      )
    } else {
      // Looks up Kotlin's synthetic default-argument constructor: the eighteen property types in
      // declaration order, then an int mask and a DefaultConstructorMarker. The lookup only runs
      // while constructorRef is still null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardioLogbookDetailItemModel> =
          this.constructorRef ?: CardioLogbookDetailItemModel::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, Date::class.java,
          String::class.java, String::class.java,
          kotlin.collections.List::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, AnalyticsModel::class.java, String::class.java, kotlin.collections.Map::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      // The constructor substitutes the declared default for each property whose mask bit is still
      // set. The trailing null fills the marker parameter.
      return localConstructor.newInstance(cardioLogId, favorite, name, picture, date, target,
          trackerType, properties, polyline, idCr, position, equipmentCode, equipmentName,
          equipmentType, analytics, physicalActivityType, extData, physicalActivityId, mask, null)
    }
  }

  /**
   * Each key is written through the same delegate used for reading. Whether null values are
   * emitted or skipped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CardioLogbookDetailItemModel?) {
    if (value == null) {
      // A null model is rejected here; wrapping this adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardioLogId")
    nullableStringAdapter.toJson(writer, value.cardioLogId)
    writer.name("favorite")
    nullableBooleanAdapter.toJson(writer, value.favorite)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value.date)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.target)
    writer.name("trackerType")
    nullableStringAdapter.toJson(writer, value.trackerType)
    // properties is written under the key "data", matching what fromJson reads.
    writer.name("data")
    nullableListOfLogbookPropertyModelAdapter.toJson(writer, value.properties)
    writer.name("polyline")
    nullableStringAdapter.toJson(writer, value.polyline)
    writer.name("idCr")
    nullableIntAdapter.toJson(writer, value.idCr)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("equipmentCode")
    nullableIntAdapter.toJson(writer, value.equipmentCode)
    writer.name("equipmentName")
    nullableStringAdapter.toJson(writer, value.equipmentName)
    writer.name("equipmentType")
    nullableStringAdapter.toJson(writer, value.equipmentType)
    writer.name("analytics")
    nullableAnalyticsModelAdapter.toJson(writer, value.analytics)
    writer.name("physicalActivityType")
    nullableStringAdapter.toJson(writer, value.physicalActivityType)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value.extData)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value.physicalActivityId)
    writer.endObject()
  }
}
