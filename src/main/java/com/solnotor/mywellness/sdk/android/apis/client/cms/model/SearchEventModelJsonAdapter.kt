/*
 * Converts SearchEventModel to and from JSON objects with fourteen named keys, handing each value
 * to a per-type Moshi adapter obtained once in the constructor. Reading walks the object key by
 * key and stores each value in a local. It also clears that key's bit in a mask. The finished mask
 * decides between a direct constructor call and a reflective call to Kotlin's defaulting
 * constructor, whose lookup is cached in a volatile field. Writing emits every key in one fixed
 * order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchEventModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEventModel>() {
  /**
   * Order matters: selectName returns the position of a matched key in this list, and fromJson's
   * branch numbers and mask bits follow that position, so "image" is branch 4 and bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "channelId", "timezone", "image", "trainerUserId", "tags", "categoryIds",
      "isParticipant", "liveFrom", "plannedStart", "plannedEnd", "bookedCount",
      "userBookingDetails")

  /**
   * One nullable string adapter serves all eight nullable string properties, even though the field
   * name given here is "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Non-nullable list adapter: a JSON null for "image" comes back as null and reaches the throw in
   * fromJson instead of being stored.
   */
  private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(),
      "image")

  /**
   * Shared by "tags" and "categoryIds", which both reject a JSON null the same way.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * javaObjectType selects the boxed Boolean so that a JSON null can be returned as Kotlin null;
   * the Int adapter below does the same.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isParticipant")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bookedCount")

  private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
      moshi.adapter(UserBookingDetails::class.java, emptySet(), "userBookingDetails")

  @Volatile
  private var constructorRef: Constructor<SearchEventModel>? = null

  override fun fromJson(reader: JsonReader): SearchEventModel {
    // Starts at -1 with every bit set; bit n stays set while the key at options index n is unread,
    // which later means "use this parameter's default".
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var channelId: String? = null
    var timezone: String? = null
    var image: List<ImageItem>? = null
    var trainerUserId: String? = null
    var tags: List<String>? = null
    var categoryIds: List<String>? = null
    var isParticipant: Boolean? = null
    var liveFrom: String? = null
    var plannedStart: String? = null
    var plannedEnd: String? = null
    var bookedCount: Int? = null
    var userBookingDetails: UserBookingDetails? = null
    while (reader.hasNext()) {
      // A key seen twice is read twice; the later value overwrites the earlier one and its bit is
      // already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value are skipped, so an unknown key holding a nested object or array is
          // consumed whole.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is stored as null and still clears bit 0, so it overrides any
          // default for id rather than falling back to it.
          id = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 0)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 1)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 2)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 3)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null here throws JsonDataException naming the key and reader path; an absent
          // key instead leaves bit 4 set.
          image = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "image", reader)
          // $mask=  inv($mask, 1 shl 4)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          trainerUserId = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 5)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
              "tags", reader)
          // $mask=  inv($mask, 1 shl 6)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          categoryIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryIds",
              "categoryIds", reader)
          // $mask=  inv($mask, 1 shl 7)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isParticipant = nullableBooleanAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 8)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          liveFrom = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 9)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          plannedStart = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 10)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          plannedEnd = nullableStringAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 11)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          bookedCount = nullableIntAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 12)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
          // $mask=  inv($mask, 1 shl 13)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is -1 with its low 14 bits cleared, meaning every key was present. Example: an
    // object missing only "tags" ends with mask0 at 0xffffc040 (bit 6 still set), so the else
    // branch runs.
    return if (mask0 == 0xffffc000.toInt()) {
      // Bit 4 is clear only after the image adapter returned non-null, and the same holds for tags
      // and categoryIds, so the casts below cannot fail on this path.
      SearchEventModel(
          id = id,
          title = title,
          channelId = channelId,
          timezone = timezone,
          image = image as List<ImageItem>,
          trainerUserId = trainerUserId,
          tags = tags as List<String>,
          categoryIds = categoryIds as List<String>,
          isParticipant = isParticipant,
          liveFrom = liveFrom,
          plannedStart = plannedStart,
          plannedEnd = plannedEnd,
          bookedCount = bookedCount,
          userBookingDetails = userBookingDetails
      )
    } else {
      // Reads the volatile field once into a local so the null check and the use see the same
      // value.
      val localConstructorRef = this.constructorRef
      // The parameter list is the fourteen property types followed by the int mask and
      // DefaultConstructorMarker. This is the shape of Kotlin's defaulting constructor, so any
      // change to SearchEventModel's constructor must be mirrored here and in newInstance.
      val constructorRef = localConstructorRef ?:
          SearchEventModel::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          UserBookingDetails::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
        this@SearchEventModelJsonAdapter.constructorRef = it
      }
      // Kotlin substitutes the declared default for each parameter whose mask bit is set, ignoring
      // the null passed in that slot; the trailing null fills the marker parameter.
      constructorRef.newInstance(
          id,
          title,
          channelId,
          timezone,
          image,
          trainerUserId,
          tags,
          categoryIds,
          isParticipant,
          liveFrom,
          plannedStart,
          plannedEnd,
          bookedCount,
          userBookingDetails,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected outright; callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SearchEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen names are written in options order regardless of value; whether null-valued
    // names appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("image")
    listOfImageItemAdapter.toJson(writer, value_.image)
    writer.name("trainerUserId")
    nullableStringAdapter.toJson(writer, value_.trainerUserId)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("categoryIds")
    listOfStringAdapter.toJson(writer, value_.categoryIds)
    writer.name("isParticipant")
    nullableBooleanAdapter.toJson(writer, value_.isParticipant)
    writer.name("liveFrom")
    nullableStringAdapter.toJson(writer, value_.liveFrom)
    writer.name("plannedStart")
    nullableStringAdapter.toJson(writer, value_.plannedStart)
    writer.name("plannedEnd")
    nullableStringAdapter.toJson(writer, value_.plannedEnd)
    writer.name("bookedCount")
    nullableIntAdapter.toJson(writer, value_.bookedCount)
    writer.name("userBookingDetails")
    nullableUserBookingDetailsAdapter.toJson(writer, value_.userBookingDetails)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length of "GeneratedJsonAdapter(SearchEventModel)", which is
   * 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SearchEventModel").append(')')
  }
}
