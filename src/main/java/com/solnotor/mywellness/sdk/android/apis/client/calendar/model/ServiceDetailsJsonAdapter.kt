/*
 * Converts ServiceDetails to and from a JSON object with twenty-five named members. Each value is
 * read and written through one of six Moshi adapters chosen by the property's type. fromJson
 * matches each name against the options table by index, stores the value in a local, and clears
 * that index's bit in a mask. Once the object ends, the mask picks either the primary constructor
 * or a reflective constructor that fills in defaults, looked up once and then cached. toJson
 * writes every property back in the table's fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The nested adapters are resolved from moshi once, when this adapter is built, and are then
 * shared by every fromJson and toJson call.
 */
class ServiceDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceDetails>() {
  /**
   * A name's position in this list is the number selectName returns, and position i maps to mask
   * bit 1 shl i in fromJson. For example, "skus" is index 24 and clears 0x1000000, so reordering
   * names here means renumbering both the branches and their bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title",
      "description", "pictureUrl", "duration", "allRoles", "roleItemIds",
      "maxNumberOfParticipants", "canBeBookedByMembers", "bookingInterval",
      "bookingIntervalIsForStaff", "forAFee", "color", "owner", "ownerId", "isAvailable",
      "isEditable", "cancellationMinutesInAdvance", "thirdPartiesActivityId",
      "thirdPartiesActivityName", "physicalActivityId", "staffIds", "productGroups", "skus")

  /**
   * One String adapter serves all eleven text properties, not only id; the "id" label is the field
   * name Moshi gets with this lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Integer type lets a JSON null decode to null; this adapter is shared by the four Int
   * properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * A boxed Boolean adapter, shared by the six flag properties, so a JSON null yields null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allRoles")

  /**
   * Serves both roleItemIds and staffIds.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roleItemIds")

  /**
   * Element decoding for productGroups and skus is done by whatever adapter moshi supplies for
   * each element type.
   */
  private val nullableListOfDisplayProductGroupAdapter:
      JsonAdapter<List<DisplayProductGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplayProductGroup::class.java),
      emptySet(), "productGroups")

  private val nullableListOfDisplaySkuItemAdapter: JsonAdapter<List<DisplaySkuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplaySkuItem::class.java),
      emptySet(), "skus")

  /**
   * Reflective constructor, cached the first time a property is missing; volatile so a value
   * written by one thread is seen by others. Two threads arriving together may each perform the
   * same lookup, and one of their results is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceDetails>? = null

  /**
   * Unknown names are skipped, and a key that appears twice keeps its last value. A JSON null
   * still counts as present and clears its bit.
   */
  override fun fromJson(reader: JsonReader): ServiceDetails {
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    // Locals start null so every parameter has a value to pass. The mask, not these nulls, tells
    // an absent member from an explicit JSON null.
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var pictureUrl: String? = null
    var duration: Int? = null
    var allRoles: Boolean? = null
    var roleItemIds: List<String>? = null
    var maxNumberOfParticipants: Int? = null
    var canBeBookedByMembers: Boolean? = null
    var bookingInterval: Int? = null
    var bookingIntervalIsForStaff: Boolean? = null
    var forAFee: Boolean? = null
    var color: String? = null
    var owner: String? = null
    var ownerId: String? = null
    var isAvailable: Boolean? = null
    var isEditable: Boolean? = null
    var cancellationMinutesInAdvance: Int? = null
    var thirdPartiesActivityId: String? = null
    var thirdPartiesActivityName: String? = null
    var physicalActivityId: String? = null
    var staffIds: List<String>? = null
    var productGroups: List<DisplayProductGroup>? = null
    var skus: List<DisplaySkuItem>? = null
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Index 0 clears bit 0, and the same pattern gives index n the bit 1 shl n in every
          // branch below.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          allRoles = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          roleItemIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          maxNumberOfParticipants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          canBeBookedByMembers = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          bookingInterval = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          bookingIntervalIsForStaff = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          forAFee = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          owner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          ownerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          isAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          isEditable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          cancellationMinutesInAdvance = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          thirdPartiesActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          thirdPartiesActivityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          staffIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          productGroups = nullableListOfDisplayProductGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          skus = nullableListOfDisplaySkuItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue discards its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfe000000 has bits 0 to 24 clear and bits 25 to 31 set, which is exactly the mask after all
    // twenty-five names were seen. If only skus were missing, mask0 would be 0xff000000, and the
    // reflective path below would run instead.
    if (mask0 == 0xfe000000.toInt()) {
      return ServiceDetails(
          id = id,
          name = name,
          title = title,
          description = description,
          pictureUrl = pictureUrl,
          duration = duration,
          allRoles = allRoles,
          roleItemIds = roleItemIds,
          maxNumberOfParticipants = maxNumberOfParticipants,
          canBeBookedByMembers = canBeBookedByMembers,
          bookingInterval = bookingInterval,
          bookingIntervalIsForStaff = bookingIntervalIsForStaff,
          forAFee = forAFee,
          color = color,
          owner = owner,
          ownerId = ownerId,
          isAvailable = isAvailable,
          isEditable = isEditable,
          cancellationMinutesInAdvance = cancellationMinutesInAdvance,
          thirdPartiesActivityId = thirdPartiesActivityId,
          thirdPartiesActivityName = thirdPartiesActivityName,
          physicalActivityId = physicalActivityId,
          staffIds = staffIds,
          productGroups = productGroups,
          skus = skus
      )
    }
    // Some properties were absent: use the synthetic constructor so they get their defaults.
    val localConstructor: Constructor<ServiceDetails> = this.constructorRef
        ?: ServiceDetails::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, List::class.java, List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The arguments are the twenty-five values, then the mask, then null for the marker parameter.
    // Each bit still set in the mask makes the class use that parameter's declared default instead
    // of the null passed for it.
    return localConstructor.newInstance(id, name, title, description, pictureUrl, duration,
        allRoles, roleItemIds, maxNumberOfParticipants, canBeBookedByMembers, bookingInterval,
        bookingIntervalIsForStaff, forAFee, color, owner, ownerId, isAvailable, isEditable,
        cancellationMinutesInAdvance, thirdPartiesActivityId, thirdPartiesActivityName,
        physicalActivityId, staffIds, productGroups, skus, mask0, null)
  }

  /**
   * All twenty-five names are written in options order, whatever order they were read in. A null
   * property goes through its nullable adapter, so it reaches the writer as a null value.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceDetails?) {
    // A null object is refused here; wrapping this adapter with nullSafe() makes it write JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("allRoles")
    nullableBooleanAdapter.toJson(writer, value_.allRoles)
    writer.name("roleItemIds")
    nullableListOfStringAdapter.toJson(writer, value_.roleItemIds)
    writer.name("maxNumberOfParticipants")
    nullableIntAdapter.toJson(writer, value_.maxNumberOfParticipants)
    writer.name("canBeBookedByMembers")
    nullableBooleanAdapter.toJson(writer, value_.canBeBookedByMembers)
    writer.name("bookingInterval")
    nullableIntAdapter.toJson(writer, value_.bookingInterval)
    writer.name("bookingIntervalIsForStaff")
    nullableBooleanAdapter.toJson(writer, value_.bookingIntervalIsForStaff)
    writer.name("forAFee")
    nullableBooleanAdapter.toJson(writer, value_.forAFee)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("owner")
    nullableStringAdapter.toJson(writer, value_.owner)
    writer.name("ownerId")
    nullableStringAdapter.toJson(writer, value_.ownerId)
    writer.name("isAvailable")
    nullableBooleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("isEditable")
    nullableBooleanAdapter.toJson(writer, value_.isEditable)
    writer.name("cancellationMinutesInAdvance")
    nullableIntAdapter.toJson(writer, value_.cancellationMinutesInAdvance)
    writer.name("thirdPartiesActivityId")
    nullableStringAdapter.toJson(writer, value_.thirdPartiesActivityId)
    writer.name("thirdPartiesActivityName")
    nullableStringAdapter.toJson(writer, value_.thirdPartiesActivityName)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("staffIds")
    nullableListOfStringAdapter.toJson(writer, value_.staffIds)
    writer.name("productGroups")
    nullableListOfDisplayProductGroupAdapter.toJson(writer, value_.productGroups)
    writer.name("skus")
    nullableListOfDisplaySkuItemAdapter.toJson(writer, value_.skus)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the class
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServiceDetails").append(')') }
}
