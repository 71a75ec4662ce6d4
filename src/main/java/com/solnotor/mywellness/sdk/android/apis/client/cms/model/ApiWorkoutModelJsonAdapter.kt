/*
 * Converts between JSON objects and ApiWorkoutModel instances with Moshi. fromJson reads keys in
 * any order and maps each known key through options to one of 22 positions. It decodes the value
 * with a delegate adapter and clears the matching bit in mask0. After the object ends, the mask
 * decides between the plain constructor, when every key was seen, and Kotlin's defaults
 * constructor, which is reached by cached reflection and fills absent properties with
 * ApiWorkoutModel's defaults. toJson writes all 22 properties in options order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class ApiWorkoutModelJsonAdapter(moshi: Moshi) : JsonAdapter<ApiWorkoutModel>() {
  /**
   * The position of each name is its when branch and its mask bit; for example, "isNew" is index
   * 21, which is bit 2097152. Adding a property means adding a name, a branch, a bit and a
   * constructor parameter in matching positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "images",
      "name", "description", "label", "contentId", "video", "videoPreview", "htmlDescription",
      "audioTrackId", "categoriesId", "tags", "playbookUrl", "modifiedOnUtc", "createdOnUtc",
      "publishOnUtc", "entityType", "trainerUserId", "physicalActivityIds", "originalDuration",
      "isNew")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The element type ImageItem is resolved by Moshi, so images decode through whatever adapter
   * ImageItem has.
   */
  private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java),
      emptySet(), "images")

  /**
   * This adapter is shared by categoriesId, tags and physicalActivityIds.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categoriesId")

  /**
   * A boxed type is used so that a missing or null duration becomes a Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "originalDuration")

  /**
   * The boxed Boolean type keeps null distinct from false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

  @Volatile
  private var constructorRef: Constructor<ApiWorkoutModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiWorkoutModel").append(')') }

  override fun fromJson(reader: JsonReader): ApiWorkoutModel {
    // Bit n is cleared once option n has been read; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    // After the loop, a null in a nullable local can mean the key was absent or was JSON null.
    // Only mask0 tells these apart, and it decides whether the default or the null is used.
    var id: String? = null
    var channelId: String? = null
    var images: List<ImageItem>? = null
    var name: String? = null
    var description: String? = null
    var label: String? = null
    var contentId: String? = null
    var video: String? = null
    var videoPreview: String? = null
    var htmlDescription: String? = null
    var audioTrackId: String? = null
    var categoriesId: List<String>? = null
    var tags: List<String>? = null
    var playbookUrl: String? = null
    var modifiedOnUtc: String? = null
    var createdOnUtc: String? = null
    var publishOnUtc: String? = null
    var entityType: String? = null
    var trainerUserId: String? = null
    var physicalActivityIds: List<String>? = null
    var originalDuration: Int? = null
    var isNew: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null here throws instead of falling back to the empty-list default. Only a
          // missing key gets the default.
          images = listOfImageItemAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("images", "images", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          videoPreview = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          htmlDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          audioTrackId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          // Like images, a null categoriesId is rejected rather than defaulted.
          categoriesId = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categoriesId", "categoriesId", reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          playbookUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          modifiedOnUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          createdOnUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          publishOnUtc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          trainerUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          physicalActivityIds = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("physicalActivityIds", "physicalActivityIds", reader)
          mask0 = mask0 and 524288.inv()
        }
        20 -> {
          originalDuration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1048576.inv()
        }
        21 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2097152.inv()
        }
        -1 -> {
          // Unknown keys have their name and full value skipped, so extra server fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffc00000 has the low 22 bits cleared, meaning every key was read. For example, input
    // holding only "name" and "isNew" clears bits 8 and 2097152, which misses this value, so the
    // defaults constructor is used. The list casts below hold because their bits could only be
    // cleared by a non-null read.
    if (mask0 == 0xffc00000.toInt()) {
      return ApiWorkoutModel(
        id = id,
        channelId = channelId,
        images = images as List<ImageItem>,
        name = name,
        description = description,
        label = label,
        contentId = contentId,
        video = video,
        videoPreview = videoPreview,
        htmlDescription = htmlDescription,
        audioTrackId = audioTrackId,
        categoriesId = categoriesId as List<String>,
        tags = tags as List<String>,
        playbookUrl = playbookUrl,
        modifiedOnUtc = modifiedOnUtc,
        createdOnUtc = createdOnUtc,
        publishOnUtc = publishOnUtc,
        entityType = entityType,
        trainerUserId = trainerUserId,
        physicalActivityIds = physicalActivityIds as List<String>,
        originalDuration = originalDuration,
        isNew = isNew
      )
    } else {
      // The parameter types follow the 22 properties in declaration order, then the Int mask and
      // the marker type of Kotlin's defaults constructor. They must change whenever
      // ApiWorkoutModel's parameters do.
      val localConstructor: Constructor<ApiWorkoutModel> = this.constructorRef ?:
          ApiWorkoutModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments whose bit is still set in mask0 are replaced by their defaults. The final null
      // fills the marker slot.
      return localConstructor.newInstance(
          id,
          channelId,
          images,
          name,
          description,
          label,
          contentId,
          video,
          videoPreview,
          htmlDescription,
          audioTrackId,
          categoriesId,
          tags,
          playbookUrl,
          modifiedOnUtc,
          createdOnUtc,
          publishOnUtc,
          entityType,
          trainerUserId,
          physicalActivityIds,
          originalDuration,
          isNew,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiWorkoutModel?) {
    // Null values must be handled by wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written in options order, whatever order the model was read in.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("images")
    listOfImageItemAdapter.toJson(writer, value_.images)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.name("videoPreview")
    nullableStringAdapter.toJson(writer, value_.videoPreview)
    writer.name("htmlDescription")
    nullableStringAdapter.toJson(writer, value_.htmlDescription)
    writer.name("audioTrackId")
    nullableStringAdapter.toJson(writer, value_.audioTrackId)
    writer.name("categoriesId")
    listOfStringAdapter.toJson(writer, value_.categoriesId)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("playbookUrl")
    nullableStringAdapter.toJson(writer, value_.playbookUrl)
    writer.name("modifiedOnUtc")
    nullableStringAdapter.toJson(writer, value_.modifiedOnUtc)
    writer.name("createdOnUtc")
    nullableStringAdapter.toJson(writer, value_.createdOnUtc)
    writer.name("publishOnUtc")
    nullableStringAdapter.toJson(writer, value_.publishOnUtc)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("trainerUserId")
    nullableStringAdapter.toJson(writer, value_.trainerUserId)
    writer.name("physicalActivityIds")
    listOfStringAdapter.toJson(writer, value_.physicalActivityIds)
    writer.name("originalDuration")
    nullableIntAdapter.toJson(writer, value_.originalDuration)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value_.isNew)
    writer.endObject()
  }
}
