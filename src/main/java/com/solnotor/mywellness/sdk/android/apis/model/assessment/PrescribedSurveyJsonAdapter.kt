/*
 * Converts PrescribedSurvey to and from JSON with Moshi. fromJson reads keys into nullable locals
 * and clears one bit of mask0 for each field it sees. After the object closes, the mask decides
 * between the plain constructor and a reflective constructor that takes default arguments and
 * fills the absent fields. That reflective constructor is looked up once and cached in
 * constructorRef. toJson writes all three fields.
 */
package com.solnotor.mywellness.sdk.android.apis.model.assessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PrescribedSurveyJsonAdapter(moshi: Moshi) : JsonAdapter<PrescribedSurvey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasPrescribedSurvey", "templateId",
      "templateVersionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasPrescribedSurvey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "templateId")

  @Volatile
  private var constructorRef: Constructor<PrescribedSurvey>? = null

  public override fun fromJson(reader: JsonReader): PrescribedSurvey {
    // All bits start set. Bits 0, 1 and 2 stand for hasPrescribedSurvey, templateId and
    // templateVersionId, and a set bit means the key was absent.
    var mask0 = -1
    var hasPrescribedSurvey: Boolean? = false
    var templateId: String? = null
    var templateVersionId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasPrescribedSurvey = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasPrescribedSurvey", "hasPrescribedSurvey", reader)
          // For example, if only this key is read, mask0 goes from -1 to 0xFFFFFFFE.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          templateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId",
              "templateId", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          templateVersionId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("templateVersionId", "templateVersionId", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with the low three bits cleared, so every key was present and no default is
    // needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return PrescribedSurvey(
          hasPrescribedSurvey = hasPrescribedSurvey!!,
          templateId = templateId as String,
          templateVersionId = templateVersionId as String
      )
    } else {
      // Two threads may both do the lookup, and each stores an equivalent constructor; @Volatile
      // makes the stored reference visible across threads.
      val localConstructor: Constructor<PrescribedSurvey> = this.constructorRef ?:
          PrescribedSurvey::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which parameters to replace with their defaults, and the
      // trailing null fills the marker parameter. For example, reading only templateId gives
      // 0xFFFFFFFD, so the other two fields take their defaults.
      return localConstructor.newInstance(
          hasPrescribedSurvey,
          templateId,
          templateVersionId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PrescribedSurvey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasPrescribedSurvey")
    booleanAdapter.toJson(writer, value.hasPrescribedSurvey)
    writer.name("templateId")
    stringAdapter.toJson(writer, value.templateId)
    writer.name("templateVersionId")
    stringAdapter.toJson(writer, value.templateVersionId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PrescribedSurvey").append(')')
  }
}
