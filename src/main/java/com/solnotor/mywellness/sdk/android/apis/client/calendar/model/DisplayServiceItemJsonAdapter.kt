/*
 * Converts between JSON objects and DisplayServiceItem instances for Moshi, reading and writing 26
 * properties under the same JSON names. fromJson matches each key to its position in options,
 * decodes the value with the typed delegate adapter for that position, and clears the matching bit
 * of a mask. The mask then decides whether fromJson calls the constructor directly or calls a
 * reflective defaults constructor, which is looked up once and cached in constructorRef. toJson
 * writes every property, in the order of options, through the same delegates. The delegates are
 * resolved once from the Moshi instance given to the constructor, so that instance must be able to
 * supply adapters for RoleItem, DisplayProductGroup and DisplaySkuItem.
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
 * Each instance holds delegates resolved from one Moshi instance and is reused for every call. No
 * field changes after construction except constructorRef.
 */
public class DisplayServiceItemJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayServiceItem>() {
  /**
   * selectName returns the index of a key in this list, and that index is both the when branch and
   * the mask bit used in fromJson. Inserting or reordering a name here therefore shifts every
   * later branch and bit; for example, "duration" is index 8 and clears bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roles", "isEditable", "color",
      "id", "name", "title", "description", "pictureUrl", "duration", "allRoles", "roleItemIds",
      "maxNumberOfParticipants", "canBeBookedByMembers", "bookingInterval",
      "bookingIntervalIsForStaff", "forAFee", "owner", "ownerId", "isAvailable",
      "cancellationMinutesInAdvance", "thirdPartiesActivityId", "thirdPartiesActivityName",
      "physicalActivityId", "staffIds", "productGroups", "skus")

  /**
   * Handles the nullable list of RoleItem for "roles". The trailing name only labels the lookup
   * for Moshi and does not tie the adapter to that key.
   */
  private val nullableListOfRoleItemAdapter: JsonAdapter<List<RoleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoleItem::class.java), emptySet(),
      "roles")

  /**
   * One adapter serves all six Boolean properties. The boxed type lets a JSON null decode to null
   * instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEditable")

  /**
   * One adapter serves all eleven String properties, not only "color", because the name given here
   * only labels the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  /**
   * Shared by the four Int properties: duration, maxNumberOfParticipants, bookingInterval and
   * cancellationMinutesInAdvance. It is boxed so that a JSON null is accepted.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Used for both roleItemIds and staffIds.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roleItemIds")

  /**
   * Handles "productGroups" only; no other property has this element type.
   */
  private val nullableListOfDisplayProductGroupAdapter:
      JsonAdapter<List<DisplayProductGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplayProductGroup::class.java),
      emptySet(), "productGroups")

  /**
   * Handles "skus" only, and needs an adapter for DisplaySkuItem from the same Moshi instance.
   */
  private val nullableListOfDisplaySkuItemAdapter: JsonAdapter<List<DisplaySkuItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisplaySkuItem::class.java),
      emptySet(), "skus")

  @Volatile
  private var constructorRef: Constructor<DisplayServiceItem>? = null

  /**
   * Throws from beginObject if the next token is not an object. A key that appears twice is
   * decoded twice and the later value wins. A key given as JSON null still counts as read, so the
   * constructor receives null for it rather than the parameter's default.
   */
  public override fun fromJson(reader: JsonReader): DisplayServiceItem {
    var roles: List<RoleItem>? = null
    var isEditable: Boolean? = null
    var color: String? = null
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
    var owner: String? = null
    var ownerId: String? = null
    var isAvailable: Boolean? = null
    var cancellationMinutesInAdvance: Int? = null
    var thirdPartiesActivityId: String? = null
    var thirdPartiesActivityName: String? = null
    var physicalActivityId: String? = null
    var staffIds: List<String>? = null
    var productGroups: List<DisplayProductGroup>? = null
    var skus: List<DisplaySkuItem>? = null
    // Each bit still set marks a parameter that was not read and takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Yields the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          roles = nullableListOfRoleItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          isEditable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          allRoles = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          roleItemIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          maxNumberOfParticipants = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          canBeBookedByMembers = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          bookingInterval = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          bookingIntervalIsForStaff = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          forAFee = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          owner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          ownerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          isAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          cancellationMinutesInAdvance = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          thirdPartiesActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          thirdPartiesActivityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          staffIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          productGroups = nullableListOfDisplayProductGroupAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          skus = nullableListOfDisplaySkuItemAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace and is reached only after hasNext reports no more keys.
    reader.endObject()
    // Once bits 0 to 25 are all cleared, only the six unused high bits remain, which gives
    // 0xfc000000. If only "skus" is absent, bit 25 stays set, the mask is 0xfe000000, and the else
    // branch runs.
    if (mask0 == 0xfc000000.toInt()) {
      // Every parameter was read, so the constructor can be called directly.
      return DisplayServiceItem(
          roles = roles,
          isEditable = isEditable,
          color = color,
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
          owner = owner,
          ownerId = ownerId,
          isAvailable = isAvailable,
          cancellationMinutesInAdvance = cancellationMinutesInAdvance,
          thirdPartiesActivityId = thirdPartiesActivityId,
          thirdPartiesActivityName = thirdPartiesActivityName,
          physicalActivityId = physicalActivityId,
          staffIds = staffIds,
          productGroups = productGroups,
          skus = skus
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<DisplayServiceItem> = this.constructorRef
          ?: DisplayServiceItem::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // mask0 tells the defaults constructor which parameters to replace with their declared
      // defaults, and the trailing null fills the marker parameter. These arguments and the type
      // list in the lookup above must both follow the primary constructor's parameter order. A
      // mismatch in the type list throws NoSuchMethodException on the first call that needs
      // defaults.
      return localConstructor.newInstance(
          roles,
          isEditable,
          color,
          id,
          name,
          title,
          description,
          pictureUrl,
          duration,
          allRoles,
          roleItemIds,
          maxNumberOfParticipants,
          canBeBookedByMembers,
          bookingInterval,
          bookingIntervalIsForStaff,
          forAFee,
          owner,
          ownerId,
          isAvailable,
          cancellationMinutesInAdvance,
          thirdPartiesActivityId,
          thirdPartiesActivityName,
          physicalActivityId,
          staffIds,
          productGroups,
          skus,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all 26 keys in the order of options, passing null properties to their delegates as
   * null. Whether a name with a null value appears in the output depends on the writer's
   * serializeNulls setting. A null instance is rejected; wrapping this adapter with nullSafe
   * writes it as JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: DisplayServiceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roles")
    nullableListOfRoleItemAdapter.toJson(writer, value_.roles)
    writer.name("isEditable")
    nullableBooleanAdapter.toJson(writer, value_.isEditable)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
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
    writer.name("owner")
    nullableStringAdapter.toJson(writer, value_.owner)
    writer.name("ownerId")
    nullableStringAdapter.toJson(writer, value_.ownerId)
    writer.name("isAvailable")
    nullableBooleanAdapter.toJson(writer, value_.isAvailable)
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
   * The capacity 40 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 18 for "DisplayServiceItem" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DisplayServiceItem").append(')')
  }
}
