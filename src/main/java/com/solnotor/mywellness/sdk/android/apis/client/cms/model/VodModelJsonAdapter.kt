/*
 * Converts VodModel to and from JSON with Moshi. fromJson walks the object's keys, matches each
 * one to its position in options, reads it with the adapter for its type and clears that key's bit
 * in mask0 or mask1. When the object ends, the masks show whether every key was seen: if so, the
 * constructor is called directly; if not, the constructor Kotlin provides for default arguments is
 * found by reflection, cached in constructorRef, and fills the gaps. toJson writes the same 34
 * keys in the same order. The typed adapters are resolved once from the Moshi instance passed in,
 * and every field of that type shares them.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Between calls the only state kept is the lazily cached constructor; everything else is resolved
 * in the constructor of this adapter.
 */
class VodModelJsonAdapter(moshi: Moshi) : JsonAdapter<VodModel>() {
  /**
   * A key's position in this list is the number selectName returns, the when branch that handles
   * it and the bit it clears. Positions 0 to 31 map to bits 0 to 31 of mask0, and 32 and 33 map to
   * bits 0 and 1 of mask1. Inserting or reordering a name here means renumbering all three, along
   * with the mask test and the constructor arguments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "channelId", "images", "categoriesId", "tag", "physicalActivity", "date", "timezone",
      "playlist", "video", "trainerId", "obscenity", "duration", "isVisible", "originalEventId",
      "startTimestamp", "onAirEndTimestamp", "totalUsages", "totalUsers", "avgRating", "ratedBy",
      "liveFrom", "language", "supportedLanguages", "entityType", "videoFiles",
      "availableOnEquipments", "subTitle", "timeLineId", "positionInSession", "includedInSession",
      "isNew")

  /**
   * Every String? field shares this adapter. The third argument only names the field for Moshi's
   * lookup and does not tie the adapter to id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Its fromJson returns null for a JSON null even though the type is non-null, so the images
   * branch checks the result itself.
   */
  private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ImageItem::class.java), emptySet(), "images")

  /**
   * categoriesId, tag and supportedLanguages share this adapter; each caller turns a null result
   * into an error.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "categoriesId")

  /**
   * The boxed Boolean class is used so a JSON null reads as null instead of failing as a primitive
   * would; obscenity, isVisible and isNew share it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obscenity")

  /**
   * Boxed Int, so duration, totalUsages, totalUsers, ratedBy and positionInSession can each be
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  /**
   * Boxed Float for avgRating, so a JSON null reads as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "avgRating")

  /**
   * Used only for videoFiles; a null result is rejected by its branch.
   */
  private val listOfVideoFileAdapter: JsonAdapter<List<VideoFile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoFile::class.java), emptySet(),
      "videoFiles")

  /**
   * The element type is boxed Int because generic list elements cannot be primitives; used only
   * for availableOnEquipments.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "availableOnEquipments")

  /**
   * Used only for subTitle, whose keys and values must both be strings.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "subTitle")

  @Volatile
  private var constructorRef: Constructor<VodModel>? = null

  /**
   * Reads one JSON object into a VodModel. An explicit null for any of the seven list or map
   * fields throws, while a missing key leaves that parameter to its constructor default.
   */
  override fun fromJson(reader: JsonReader): VodModel {
    // Both masks start with every bit set (-1), and a set bit means the key was absent. A cleared
    // bit stays cleared, so a repeated key only overwrites the earlier value.
    var mask0 = -1
    var mask1 = -1
    // Values are held in locals until the whole object is read, because VodModel is built in a
    // single constructor call at the end.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var channelId: String? = null
    var images: List<ImageItem>? = null
    var categoriesId: List<String>? = null
    var tag: List<String>? = null
    var physicalActivity: String? = null
    var date: String? = null
    var timezone: String? = null
    var playlist: String? = null
    var video: String? = null
    var trainerId: String? = null
    var obscenity: Boolean? = null
    var duration: Int? = null
    var isVisible: Boolean? = null
    var originalEventId: String? = null
    var startTimestamp: String? = null
    var onAirEndTimestamp: String? = null
    var totalUsages: Int? = null
    var totalUsers: Int? = null
    var avgRating: Float? = null
    var ratedBy: Int? = null
    var liveFrom: String? = null
    var language: String? = null
    var supportedLanguages: List<String>? = null
    var entityType: String? = null
    var videoFiles: List<VideoFile>? = null
    var availableOnEquipments: List<Int>? = null
    var subTitle: Map<String, String>? = null
    var timeLineId: String? = null
    var positionInSession: Int? = null
    var includedInSession: String? = null
    var isNew: Boolean? = null
    // beginObject throws if the next token is not an object, so a JSON array or null here fails
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // This clears bit 0: -1 and 0xfffffffe gives 0xfffffffe. Each later branch clears the
          // next bit in turn, so entry n uses a mask with only bit n zero.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // images must not be null. A JSON null throws via Util.unexpectedNull, naming the
          // property, the JSON name and the reader's position, instead of reaching the non-null
          // constructor parameter.
          images = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          categoriesId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoriesId",
              "categoriesId", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tag = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          physicalActivity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          playlist = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          trainerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          obscenity = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isVisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          originalEventId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          startTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          totalUsages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          totalUsers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          avgRating = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          ratedBy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          liveFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          // The same null check as images; supportedLanguages goes through the shared string-list
          // adapter.
          supportedLanguages = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("supportedLanguages", "supportedLanguages", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          videoFiles = listOfVideoFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoFiles",
              "videoFiles", reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          // A JSON null list is rejected here, but whether null elements inside the list are
          // allowed depends on the list adapter.
          availableOnEquipments = listOfIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("availableOnEquipments", "availableOnEquipments", reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          subTitle = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle",
              "subTitle", reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          timeLineId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          positionInSession = nullableIntAdapter.fromJson(reader)
          // Bit 31 is the sign bit, and 0x7fffffff already fits an Int, so this mask needs no
          // toInt. After this entry mask0 has no spare bits left, so the last two keys use mask1.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          includedInSession = nullableStringAdapter.fromJson(reader)
          // includedInSession and isNew are entries 32 and 33, so they clear bits 0 and 1 of
          // mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when all 34 keys appeared: mask0 has no bits left, and mask1 has lost only
    // its two low bits, leaving 0xfffffffc. The unused high bits of mask1 stay set in every case.
    if (mask0 == 0 && mask1 == 0xfffffffc.toInt()) {
      // On this path every key was read, and the non-null ones were already checked, so the !!
      // assertions hold.
      return VodModel(
          id = id,
          title = title,
          description = description,
          channelId = channelId,
          images = images!!,
          categoriesId = categoriesId!!,
          tag = tag!!,
          physicalActivity = physicalActivity,
          date = date,
          timezone = timezone,
          playlist = playlist,
          video = video,
          trainerId = trainerId,
          obscenity = obscenity,
          duration = duration,
          isVisible = isVisible,
          originalEventId = originalEventId,
          startTimestamp = startTimestamp,
          onAirEndTimestamp = onAirEndTimestamp,
          totalUsages = totalUsages,
          totalUsers = totalUsers,
          avgRating = avgRating,
          ratedBy = ratedBy,
          liveFrom = liveFrom,
          language = language,
          supportedLanguages = supportedLanguages!!,
          entityType = entityType,
          videoFiles = videoFiles!!,
          availableOnEquipments = availableOnEquipments!!,
          subTitle = subTitle!!,
          timeLineId = timeLineId,
          positionInSession = positionInSession,
          includedInSession = includedInSession,
          isNew = isNew
      )
    } else {
      // Otherwise at least one key was missing. The lookup asks for the 34 parameter types, then
      // two primitive int masks, then the marker type, matching the constructor Kotlin provides
      // for default arguments.
      val constructorRef = this.constructorRef ?:
          VodModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Float::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, List::class.java, String::class.java, List::class.java,
          List::class.java, Map::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
      // A set bit in mask0 or mask1 tells the constructor to ignore the value passed, which is
      // null here, and use that parameter's default. For example, JSON lacking only title leaves
      // mask0 = 0x00000002, so title gets its default and every other parameter takes the value
      // read. The trailing null fills the marker slot.
      return constructorRef.newInstance(
          id, // 0
          title, // 1
          description, // 2
          channelId, // 3
          images, // 4
          categoriesId, // 5
          tag, // 6
          physicalActivity, // 7
          date, // 8
          timezone, // 9
          playlist, // 10
          video, // 11
          trainerId, // 12
          obscenity, // 13
          duration, // 14
          isVisible, // 15
          originalEventId, // 16
          startTimestamp, // 17
          onAirEndTimestamp, // 18
          totalUsages, // 19
          totalUsers, // 20
          avgRating, // 21
          ratedBy, // 22
          liveFrom, // 23
          language, // 24
          supportedLanguages, // 25
          entityType, // 26
          videoFiles, // 27
          availableOnEquipments, // 28
          subTitle, // 29
          timeLineId, // 30
          positionInSession, // 31
          includedInSession, // 32
          isNew, // 33
          mask0, // 34
          mask1, // 35
          null // 36
      )
    }
  }

  /**
   * Writes all 34 keys in options order. A null property goes through its adapter as a JSON null;
   * whether the key then appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VodModel?) {
    if (value_ == null) {
      // A null model is rejected here; wrapping the adapter with nullSafe() makes it write a JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("images")
    listOfImageItemAdapter.toJson(writer, value_.images)
    writer.name("categoriesId")
    listOfStringAdapter.toJson(writer, value_.categoriesId)
    writer.name("tag")
    listOfStringAdapter.toJson(writer, value_.tag)
    writer.name("physicalActivity")
    nullableStringAdapter.toJson(writer, value_.physicalActivity)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("playlist")
    nullableStringAdapter.toJson(writer, value_.playlist)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.name("trainerId")
    nullableStringAdapter.toJson(writer, value_.trainerId)
    writer.name("obscenity")
    nullableBooleanAdapter.toJson(writer, value_.obscenity)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("isVisible")
    nullableBooleanAdapter.toJson(writer, value_.isVisible)
    writer.name("originalEventId")
    nullableStringAdapter.toJson(writer, value_.originalEventId)
    writer.name("startTimestamp")
    nullableStringAdapter.toJson(writer, value_.startTimestamp)
    writer.name("onAirEndTimestamp")
    nullableStringAdapter.toJson(writer, value_.onAirEndTimestamp)
    writer.name("totalUsages")
    nullableIntAdapter.toJson(writer, value_.totalUsages)
    writer.name("totalUsers")
    nullableIntAdapter.toJson(writer, value_.totalUsers)
    writer.name("avgRating")
    nullableFloatAdapter.toJson(writer, value_.avgRating)
    writer.name("ratedBy")
    nullableIntAdapter.toJson(writer, value_.ratedBy)
    writer.name("liveFrom")
    nullableStringAdapter.toJson(writer, value_.liveFrom)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("supportedLanguages")
    listOfStringAdapter.toJson(writer, value_.supportedLanguages)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("videoFiles")
    listOfVideoFileAdapter.toJson(writer, value_.videoFiles)
    writer.name("availableOnEquipments")
    listOfIntAdapter.toJson(writer, value_.availableOnEquipments)
    writer.name("subTitle")
    mapOfStringStringAdapter.toJson(writer, value_.subTitle)
    writer.name("timeLineId")
    nullableStringAdapter.toJson(writer, value_.timeLineId)
    writer.name("positionInSession")
    nullableIntAdapter.toJson(writer, value_.positionInSession)
    writer.name("includedInSession")
    nullableStringAdapter.toJson(writer, value_.includedInSession)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value_.isNew)
    writer.endObject()
  }

  /**
   * A capacity of 30 matches the length of the 30-character result exactly.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VodModel").append(')') }
}
