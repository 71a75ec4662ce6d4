/*
 * Reads and writes UserTask as a flat JSON object of twelve optional keys, using Moshi. fromJson
 * walks the object once, stores each known key into a local and clears that key's bit in mask0;
 * unknown keys are skipped. After the object closes, the mask picks the constructor. When all
 * twelve keys were seen it is the plain one. Otherwise it is Kotlin's default-argument
 * constructor, fetched by reflection and cached in constructorRef. toJson writes all twelve keys
 * in options order through one string adapter and one date adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class UserTaskJsonAdapter(moshi: Moshi) : JsonAdapter<UserTask>() {
  /**
   * The index order here fixes the when branches in fromJson: 0 is id and 11 is reminderNotes.
   * Reordering or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "actualizedStartDateTime",
      "actualizedEndDateTime", "facilityName", "staffId", "staffName", "staffPictureUrl", "color",
      "instructions", "notes", "reminderNotes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * Dates go through whatever Date adapter the Moshi instance supplies; this class sets no date
   * format of its own.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(),
      "actualizedStartDateTime")

  @Volatile
  private var constructorRef: Constructor<UserTask>? = null

  override fun fromJson(reader: JsonReader): UserTask? {
    var taskId: String? = null
    var taskName: String? = null
    var actualizedStartDateTime: Date? = null
    var actualizedEndDateTime: Date? = null
    var facilityName: String? = null
    var staffId: String? = null
    var staffName: String? = null
    var staffPictureUrl: String? = null
    var color: String? = null
    var instructions: String? = null
    var notes: String? = null
    var reminderNotes: String? = null
    // All 32 bits start set, and each branch clears bit n for option index n, so a bit still set
    // afterward means that key never appeared. A key given as JSON null still clears its bit, and
    // a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          taskId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          taskName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          actualizedStartDateTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          actualizedEndDateTime = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          facilityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          staffId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          staffName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          staffPictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          instructions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          reminderNotes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 means bits 0 to 11 were all cleared, so every key was present and no defaults are
    // needed. The upper 20 bits are never touched.
    return if (mask0 == 0xfffff000.toInt()) {
      UserTask(
          id = taskId,
          name = taskName,
          actualizedStartDateTime = actualizedStartDateTime,
          actualizedEndDateTime = actualizedEndDateTime,
          facilityName = facilityName,
          staffId = staffId,
          staffName = staffName,
          staffPictureUrl = staffPictureUrl,
          color = color,
          instructions = instructions,
          notes = notes,
          reminderNotes = reminderNotes
      )
    } else {
      // The parameter list mirrors the twelve properties, then adds the int mask and the marker
      // type of Kotlin's default-argument constructor. For example, JSON with only id and name
      // gives the mask 0xfffffffc. Bits 2 to 11 are set, so the other ten properties take their
      // null defaults.
      val localConstructor: Constructor<UserTask> = this.constructorRef ?:
          UserTask::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Date::class.java, Date::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          taskId,
          taskName,
          actualizedStartDateTime,
          actualizedEndDateTime,
          facilityName,
          staffId,
          staffName,
          staffPictureUrl,
          color,
          instructions,
          notes,
          reminderNotes,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null. Null properties still pass through their
   * adapters, and whether their names appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UserTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("actualizedStartDateTime")
    nullableDateAdapter.toJson(writer, value_.actualizedStartDateTime)
    writer.name("actualizedEndDateTime")
    nullableDateAdapter.toJson(writer, value_.actualizedEndDateTime)
    writer.name("facilityName")
    nullableStringAdapter.toJson(writer, value_.facilityName)
    writer.name("staffId")
    nullableStringAdapter.toJson(writer, value_.staffId)
    writer.name("staffName")
    nullableStringAdapter.toJson(writer, value_.staffName)
    writer.name("staffPictureUrl")
    nullableStringAdapter.toJson(writer, value_.staffPictureUrl)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("instructions")
    nullableStringAdapter.toJson(writer, value_.instructions)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("reminderNotes")
    nullableStringAdapter.toJson(writer, value_.reminderNotes)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(UserTask): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserTask").append(')') }

}
