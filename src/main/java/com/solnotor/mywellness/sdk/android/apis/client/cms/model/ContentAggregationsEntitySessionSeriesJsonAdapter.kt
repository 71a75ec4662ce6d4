/*
 * Converts ContentAggregationsEntitySessionSeries objects to and from JSON objects with 46 named
 * properties, using Moshi readers and writers. The adapter fields hold per-type delegate adapters
 * that are fetched from the Moshi instance at construction, and both fromJson and toJson route
 * every property through one of them. fromJson records which property names it saw in two bit
 * masks. If all 46 were present, it calls the primary constructor directly. Otherwise it falls
 * back to a default-arguments constructor, found by reflection once and cached in constructorRef.
 * toJson writes every property in the same order as the options table.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested eagerly in the property initializers, so the given Moshi
 * instance must be able to supply adapters for ImageItem lists and UserBookingDetails when this
 * adapter is built, not only when it is first used.
 */
class ContentAggregationsEntitySessionSeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentAggregationsEntitySessionSeries>() {
  /**
   * Each name's position in this table is the index that selectName returns in fromJson, so the
   * order must match the when branches and the mask bit each branch clears. Inserting a name in
   * the middle shifts every later index. A key not in the table yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "title",
      "name", "description", "images", "photo", "categoriesId", "tag", "tags", "physicalActivity",
      "date", "timezone", "playlist", "video", "trainerId", "obscenity", "duration", "isVisible",
      "originalEventId", "startTimestamp", "onAirEndTimestamp", "totalUsages", "totalUsers",
      "avgRating", "ratedBy", "liveFrom", "language", "entityType", "automaticStreaming",
      "physicalActivityId", "statusStreaming", "isRecordedVideo", "raceId", "plannedStart",
      "plannedEnd", "bookedCount", "userBookingDetails", "contentsId", "videoPreview", "subTitle",
      "image", "contentsLanguage", "categoryIds", "trainerUserIds", "isNew")

  /**
   * One instance is shared by every nullable String property in both fromJson and toJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Declared with a non-null type, yet its fromJson still returns null for a JSON null, which is
   * why each use in fromJson ends in ?: throw; it serves images, photo and image.
   */
  private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
      emptySet(), "images")

  /**
   * Has the same null handling as the ImageItem list adapter and serves categoriesId, tag, tags,
   * contentsId, categoryIds and trainerUserIds.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoriesId")

  /**
   * javaObjectType requests the boxed java.lang.Boolean, so a JSON null is read as Kotlin null
   * instead of failing as a primitive would; the Int and Float adapters below use javaObjectType
   * for the same reason.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obscenity")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "avgRating")

  private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
      moshi.adapter(UserBookingDetails::class.java, emptySet(), "userBookingDetails")

  @Volatile
  private var constructorRef: Constructor<ContentAggregationsEntitySessionSeries>? = null

  /**
   * Reads one JSON object. Keys may come in any order, a repeated key overwrites the earlier
   * value, and unknown keys are skipped. Each local starts null, so an absent key and an explicit
   * null both leave it null, and only the masks tell the two apart.
   */
  override fun fromJson(reader: JsonReader): ContentAggregationsEntitySessionSeries {
    var id: String? = null
    var channelId: String? = null
    var title: String? = null
    var name: String? = null
    var description: String? = null
    var images: List<ImageItem>? = null
    var photo: List<ImageItem>? = null
    var categoriesId: List<String>? = null
    var tag: List<String>? = null
    var tags: List<String>? = null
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
    var entityType: String? = null
    var automaticStreaming: Boolean? = null
    var physicalActivityId: String? = null
    var statusStreaming: String? = null
    var isRecordedVideo: Boolean? = null
    var raceId: String? = null
    var plannedStart: String? = null
    var plannedEnd: String? = null
    var bookedCount: Int? = null
    var userBookingDetails: UserBookingDetails? = null
    var contentsId: List<String>? = null
    var videoPreview: String? = null
    var subTitle: String? = null
    var image: List<ImageItem>? = null
    var contentsLanguage: String? = null
    var categoryIds: List<String>? = null
    var trainerUserIds: List<String>? = null
    var isNew: Boolean? = null
    // Every bit starts set, meaning "not seen, use the constructor default". Bit i of mask0 covers
    // options index i for 0..31, and bit i of mask1 covers index 32+i. A branch clears its bit
    // after reading, even when the value it read is null, so an explicit null is passed through
    // rather than replaced by the default.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // 0xffffffff.toInt() is -1, so the xor yields all ones except this bit, here 0xFFFFFFFE.
          // The and then clears only bit 0 and leaves other branches' bits untouched. A repeated
          // key clears the same bit again with no further effect.
          mask0 = mask0 and (0xffffffff.toInt() xor 0x1)
        }
        1 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x2)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x4)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x8)
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x10)
        }
        5 -> {
          // A JSON null here throws instead of storing null, because the property is non-null. An
          // absent key instead leaves images null with its bit still set, and the constructor then
          // uses the declared default.
          images = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x20)
        }
        6 -> {
          photo = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo",
              "photo", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x40)
        }
        7 -> {
          categoriesId = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categoriesId", "categoriesId", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x80)
        }
        8 -> {
          tag = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
              reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x100)
        }
        9 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x200)
        }
        10 -> {
          physicalActivity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x400)
        }
        11 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x800)
        }
        12 -> {
          timezone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x1000)
        }
        13 -> {
          playlist = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x2000)
        }
        14 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x4000)
        }
        15 -> {
          trainerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x8000)
        }
        16 -> {
          obscenity = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x10000)
        }
        17 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x20000)
        }
        18 -> {
          isVisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x40000)
        }
        19 -> {
          originalEventId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x80000)
        }
        20 -> {
          startTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x100000)
        }
        21 -> {
          onAirEndTimestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x200000)
        }
        22 -> {
          totalUsages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x400000)
        }
        23 -> {
          totalUsers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x800000)
        }
        24 -> {
          avgRating = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x1000000)
        }
        25 -> {
          ratedBy = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x2000000)
        }
        26 -> {
          liveFrom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x4000000)
        }
        27 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x8000000)
        }
        28 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x10000000)
        }
        29 -> {
          automaticStreaming = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x20000000)
        }
        30 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x40000000)
        }
        31 -> {
          statusStreaming = nullableStringAdapter.fromJson(reader)
          // 0x80000000 is outside Int range and so is a Long literal in Kotlin. It is converted to
          // Int, which is the sign bit, before the xor.
          mask0 = mask0 and (0xffffffff.toInt() xor 0x80000000.toInt())
        }
        32 -> {
          isRecordedVideo = nullableBooleanAdapter.fromJson(reader)
          // From index 32 on, the bits go into mask1 and start again at 0x1, because one Int holds
          // only 32 flags.
          mask1 = mask1 and (0xffffffff.toInt() xor 0x1)
        }
        33 -> {
          raceId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x2)
        }
        34 -> {
          plannedStart = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x4)
        }
        35 -> {
          plannedEnd = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x8)
        }
        36 -> {
          bookedCount = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x10)
        }
        37 -> {
          userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x20)
        }
        38 -> {
          contentsId = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentsId", "contentsId", reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x40)
        }
        39 -> {
          videoPreview = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x80)
        }
        40 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x100)
        }
        41 -> {
          image = listOfImageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "image", reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x200)
        }
        42 -> {
          contentsLanguage = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x400)
        }
        43 -> {
          categoryIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categoryIds", "categoryIds", reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x800)
        }
        44 -> {
          trainerUserIds = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trainerUserIds", "trainerUserIds", reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x1000)
        }
        45 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and (0xffffffff.toInt() xor 0x2000)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName consumes the key and skipValue consumes the whole
          // value, including nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject throws if the reader is not at the object's end, so it must follow the loop, which
    // stops once hasNext returns false.
    reader.endObject()
    // -0x4000 is mask1 with its low 14 bits (those for indexes 32..45) cleared and all higher bits
    // still set, since only 14 flags are used there. Example: if every key except isNew arrived,
    // mask1 is -0x4000 or 0x2000 = -0x2000. The test then fails, and the reflective path applies
    // isNew's default.
    return if (mask0 == 0 && mask1 == -0x4000) {
      // Every key was seen, so each variable under !! was assigned by a branch that rejects null.
      // The direct call also avoids reflection.
      ContentAggregationsEntitySessionSeries(
        id = id,
        channelId = channelId,
        title = title,
        name = name,
        description = description,
        images = images!!,
        photo = photo!!,
        categoriesId = categoriesId!!,
        tag = tag!!,
        tags = tags!!,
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
        entityType = entityType,
        automaticStreaming = automaticStreaming,
        physicalActivityId = physicalActivityId,
        statusStreaming = statusStreaming,
        isRecordedVideo = isRecordedVideo,
        raceId = raceId,
        plannedStart = plannedStart,
        plannedEnd = plannedEnd,
        bookedCount = bookedCount,
        userBookingDetails = userBookingDetails,
        contentsId = contentsId!!,
        videoPreview = videoPreview,
        subTitle = subTitle,
        image = image!!,
        contentsLanguage = contentsLanguage,
        categoryIds = categoryIds!!,
        trainerUserIds = trainerUserIds!!,
        isNew = isNew
      )
    } else {
      // Kotlin's synthetic constructor for default arguments takes the 46 property types in
      // declaration order, then one Int mask per 32 parameters, then a DefaultConstructorMarker.
      // This type list must stay in step with the primary constructor's parameters, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<ContentAggregationsEntitySessionSeries> =
          this.constructorRef ?: ContentAggregationsEntitySessionSeries::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          java.util.List::class.java, java.util.List::class.java, java.util.List::class.java,
          java.util.List::class.java, java.util.List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Float::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, UserBookingDetails::class.java, java.util.List::class.java,
          String::class.java, String::class.java, java.util.List::class.java, String::class.java,
          java.util.List::class.java, java.util.List::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For each set mask bit, the constructor substitutes the declared default and ignores the
      // passed value, so a null local for an absent non-null list never reaches the property. The
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          channelId,
          title,
          name,
          description,
          images,
          photo,
          categoriesId,
          tag,
          tags,
          physicalActivity,
          date,
          timezone,
          playlist,
          video,
          trainerId,
          obscenity,
          duration,
          isVisible,
          originalEventId,
          startTimestamp,
          onAirEndTimestamp,
          totalUsages,
          totalUsers,
          avgRating,
          ratedBy,
          liveFrom,
          language,
          entityType,
          automaticStreaming,
          physicalActivityId,
          statusStreaming,
          isRecordedVideo,
          raceId,
          plannedStart,
          plannedEnd,
          bookedCount,
          userBookingDetails,
          contentsId,
          videoPreview,
          subTitle,
          image,
          contentsLanguage,
          categoryIds,
          trainerUserIds,
          isNew,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes all 46 names in options order, each through the same delegate adapter that fromJson
   * uses. Whether null values appear in the output depends on the writer, such as its
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ContentAggregationsEntitySessionSeries?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name call must come before its value write, because JsonWriter pairs them and throws on
    // a value with no pending name inside an object.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value.channelId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("images")
    // The list properties are non-null in the model, so these calls always write an array, which
    // may be empty.
    listOfImageItemAdapter.toJson(writer, value.images)
    writer.name("photo")
    listOfImageItemAdapter.toJson(writer, value.photo)
    writer.name("categoriesId")
    listOfStringAdapter.toJson(writer, value.categoriesId)
    writer.name("tag")
    listOfStringAdapter.toJson(writer, value.tag)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("physicalActivity")
    nullableStringAdapter.toJson(writer, value.physicalActivity)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value.timezone)
    writer.name("playlist")
    nullableStringAdapter.toJson(writer, value.playlist)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value.video)
    writer.name("trainerId")
    nullableStringAdapter.toJson(writer, value.trainerId)
    writer.name("obscenity")
    nullableBooleanAdapter.toJson(writer, value.obscenity)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("isVisible")
    nullableBooleanAdapter.toJson(writer, value.isVisible)
    writer.name("originalEventId")
    nullableStringAdapter.toJson(writer, value.originalEventId)
    writer.name("startTimestamp")
    nullableStringAdapter.toJson(writer, value.startTimestamp)
    writer.name("onAirEndTimestamp")
    nullableStringAdapter.toJson(writer, value.onAirEndTimestamp)
    writer.name("totalUsages")
    nullableIntAdapter.toJson(writer, value.totalUsages)
    writer.name("totalUsers")
    nullableIntAdapter.toJson(writer, value.totalUsers)
    writer.name("avgRating")
    nullableFloatAdapter.toJson(writer, value.avgRating)
    writer.name("ratedBy")
    nullableIntAdapter.toJson(writer, value.ratedBy)
    writer.name("liveFrom")
    nullableStringAdapter.toJson(writer, value.liveFrom)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value.entityType)
    writer.name("automaticStreaming")
    nullableBooleanAdapter.toJson(writer, value.automaticStreaming)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value.physicalActivityId)
    writer.name("statusStreaming")
    nullableStringAdapter.toJson(writer, value.statusStreaming)
    writer.name("isRecordedVideo")
    nullableBooleanAdapter.toJson(writer, value.isRecordedVideo)
    writer.name("raceId")
    nullableStringAdapter.toJson(writer, value.raceId)
    writer.name("plannedStart")
    nullableStringAdapter.toJson(writer, value.plannedStart)
    writer.name("plannedEnd")
    nullableStringAdapter.toJson(writer, value.plannedEnd)
    writer.name("bookedCount")
    nullableIntAdapter.toJson(writer, value.bookedCount)
    writer.name("userBookingDetails")
    // The nested object is delegated whole, so its inner field names and null handling come from
    // the UserBookingDetails adapter.
    nullableUserBookingDetailsAdapter.toJson(writer, value.userBookingDetails)
    writer.name("contentsId")
    listOfStringAdapter.toJson(writer, value.contentsId)
    writer.name("videoPreview")
    nullableStringAdapter.toJson(writer, value.videoPreview)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("image")
    listOfImageItemAdapter.toJson(writer, value.image)
    writer.name("contentsLanguage")
    nullableStringAdapter.toJson(writer, value.contentsLanguage)
    writer.name("categoryIds")
    listOfStringAdapter.toJson(writer, value.categoryIds)
    writer.name("trainerUserIds")
    listOfStringAdapter.toJson(writer, value.trainerUserIds)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value.isNew)
    writer.endObject()
  }

  /**
   * The 60 is only the initial StringBuilder capacity and does not limit the length of the result.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ContentAggregationsEntitySessionSeries").append(')') }
}
