/*
 * Converts CardioLogbookItemModel to and from JSON objects with Moshi. fromJson decodes each of
 * the fifteen known keys through a delegate adapter and records which keys it saw in a bitmask.
 * With all keys present it calls the normal constructor. Otherwise it calls the default-argument
 * constructor, found by reflection and cached in constructorRef, passing the mask. toJson writes
 * all fifteen keys in a fixed order.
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
class CardioLogbookItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardioLogbookItemModel>() {
  /**
   * A key's position in this list is its selectName index and the mask bit it clears; reordering
   * it requires matching changes to the when branches and the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardioLogId", "analyticsId",
      "favorite", "name", "picture", "polyline", "date", "target", "idCr", "position",
      "equipmentCode", "equipmentName", "equipmentType", "trackerType", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardioLogId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  /**
   * Boxed Int delegate shared by idCr, position and equipmentCode, so JSON null maps to a null
   * Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idCr")

  private val nullableListOfLogbookPropertyModelAdapter:
      JsonAdapter<List<LogbookPropertyModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogbookPropertyModel::class.java),
      emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<CardioLogbookItemModel>? = null

  /**
   * The capacity of 44 equals the result length: 21 + 22 characters of class name + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CardioLogbookItemModel").append(')')
    }

  /**
   * Both return paths construct CardioLogbookItemModel itself, never a subclass. Every constructor
   * default is null, so an absent key and an explicit JSON null end up the same. A repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CardioLogbookItemModel {
    var cardioLogId: String? = null
    var analyticsId: String? = null
    var favorite: Boolean? = null
    var name: String? = null
    var picture: String? = null
    var polyline: String? = null
    var date: Date? = null
    var target: String? = null
    var idCr: Int? = null
    var position: Int? = null
    var equipmentCode: Int? = null
    var equipmentName: String? = null
    var equipmentType: String? = null
    var trackerType: String? = null
    var properties: List<LogbookPropertyModel>? = null
    // Bit i matches option index i; it starts set and is cleared when that key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a name not in options; its value is skipped whole, including nested objects or
      // arrays.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardioLogId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          analyticsId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          favorite = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          picture = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          polyline = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          date = nullableDateAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          target = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          idCr = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          equipmentCode = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          equipmentName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          equipmentType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          trackerType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          properties = nullableListOfLogbookPropertyModelAdapter.fromJson(reader)
          // Clears bit 14, the last of the fifteen.
          mask = mask and 0xffff_bfff.toInt()
        }
      }
    }
    reader.endObject()
    // If every key was read, bits 15 to 31 remain, giving 0xffff8000. For example, JSON with only
    // "date" and "data" clears bits 6 and 14, leaving 0xffffbfbf, which takes the reflective
    // branch.
    if (mask == 0xffff_8000.toInt()) {
      return CardioLogbookItemModel(
        cardioLogId = cardioLogId,
        analyticsId = analyticsId,
        favorite = favorite,
        name = name,
        picture = picture,
        polyline = polyline,
        date = date,
        target = target,
        idCr = idCr,
        position = position,
        equipmentCode = equipmentCode,
        equipmentName = equipmentName,
        equipmentType = equipmentType,
        trackerType = trackerType,
        properties = properties
      )
    } else {
      // Signature is the fifteen property types in declaration order, followed by Kotlin's int
      // default mask and DefaultConstructorMarker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CardioLogbookItemModel> =
          this.constructorRef ?: CardioLogbookItemModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Date::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java,
          kotlin.collections.List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      // Set mask bits make the constructor use the default, null, for those properties. The final
      // null fills the marker slot.
      return localConstructor.newInstance(cardioLogId, analyticsId, favorite, name, picture,
          polyline, date, target, idCr, position, equipmentCode, equipmentName, equipmentType,
          trackerType, properties, mask, null)
    }
  }

  /**
   * Writes the same fifteen keys that fromJson reads, in constructor order. Null properties are
   * written or skipped according to the writer's serializeNulls setting. A null model throws
   * unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CardioLogbookItemModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardioLogId")
    nullableStringAdapter.toJson(writer, value.cardioLogId)
    writer.name("analyticsId")
    nullableStringAdapter.toJson(writer, value.analyticsId)
    writer.name("favorite")
    nullableBooleanAdapter.toJson(writer, value.favorite)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("polyline")
    nullableStringAdapter.toJson(writer, value.polyline)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value.date)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value.target)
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
    writer.name("trackerType")
    nullableStringAdapter.toJson(writer, value.trackerType)
    // properties goes out as "data", mirroring the read side.
    writer.name("data")
    nullableListOfLogbookPropertyModelAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
