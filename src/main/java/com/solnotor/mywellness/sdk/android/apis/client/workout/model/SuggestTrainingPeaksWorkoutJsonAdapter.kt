/*
 * Converts SuggestTrainingPeaksWorkout to and from a JSON object with Moshi. fromJson matches each
 * key against options and reads its value with one of four typed delegate adapters. It also clears
 * one bit in mask0 for each key it sees. The mask then decides whether the plain constructor or
 * the defaults constructor builds the result; the defaults constructor is looked up once and
 * cached in constructorRef. toJson writes the ten keys in a fixed order with the same delegates,
 * and unknown keys are skipped so extra payload fields do not fail parsing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

public class SuggestTrainingPeaksWorkoutJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestTrainingPeaksWorkout>() {
  /**
   * Key indexes here must match the when branches in fromJson: index i fills property i and clears
   * bit i of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guideMeText",
      "physicalActivityShortName", "equipmentName", "prescribedPhysicalActivity",
      "physicalActivityId", "isCardio", "videoUrl", "extData", "pictureUrl",
      "physicalActivityType")

  /**
   * One adapter serves all seven String properties, since they need the same conversion.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guideMeText")

  private val nullablePrescribedPhysicalActivityAdapter: JsonAdapter<PrescribedPhysicalActivity?> =
      moshi.adapter(PrescribedPhysicalActivity::class.java, emptySet(),
      "prescribedPhysicalActivity")

  /**
   * Uses the boxed Boolean type so a JSON null can be read and written as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCardio")

  /**
   * Builds the parameterized Map<String, String> type so both keys and values are read as strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extData")

  @Volatile
  private var constructorRef: Constructor<SuggestTrainingPeaksWorkout>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SuggestTrainingPeaksWorkout").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): SuggestTrainingPeaksWorkout? {
    var guideMeText: String? = null
    var physicalActivityShortName: String? = null
    var equipmentName: String? = null
    var prescribedPhysicalActivity: PrescribedPhysicalActivity? = null
    var physicalActivityId: String? = null
    var isCardio: Boolean? = null
    var videoUrl: String? = null
    var extData: Map<String, String>? = null
    var pictureUrl: String? = null
    var physicalActivityType: String? = null
    // Starts with all 32 bits set, and bit i is cleared when key i is read, even if its value is
    // null. For example, a payload with only guideMeText and isCardio gives 0xffffffde, leaving
    // bits 1–4 and 6–9 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the last value wins; its bit is already clear.
      when (reader.selectName(options)) {
        0 -> {
          guideMeText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          physicalActivityShortName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          equipmentName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          prescribedPhysicalActivity = nullablePrescribedPhysicalActivityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          physicalActivityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isCardio = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          extData = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pictureUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          physicalActivityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has all ten low bits clear, meaning every key appeared, so no defaults are needed
    // and the normal constructor is used.
    if (mask0 == 0xfffffc00.toInt()) {
      return SuggestTrainingPeaksWorkout(
        guideMeText = guideMeText,
        physicalActivityShortName = physicalActivityShortName,
        equipmentName = equipmentName,
        prescribedPhysicalActivity = prescribedPhysicalActivity,
        physicalActivityId = physicalActivityId,
        isCardio = isCardio,
        videoUrl = videoUrl,
        extData = extData,
        pictureUrl = pictureUrl,
        physicalActivityType = physicalActivityType,
      )
    } else {
      // At least one key was missing, so the code uses the constructor that takes the ten
      // properties plus an Int mask and a DefaultConstructorMarker. Each set bit in the mask makes
      // Kotlin use that property's default, which is null here.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef
            ?: SuggestTrainingPeaksWorkout::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, PrescribedPhysicalActivity::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            Map::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // Missing properties are passed as null, but their set bits make the constructor apply
      // defaults; the final null fills the marker parameter.
      return localConstructorRef.newInstance(
        guideMeText,
        physicalActivityShortName,
        equipmentName,
        prescribedPhysicalActivity,
        physicalActivityId,
        isCardio,
        videoUrl,
        extData,
        pictureUrl,
        physicalActivityType,
        mask0,
        null,
      )
    }
  }

  /**
   * Writes every key in property order, and whether a null property still appears depends on the
   * writer's serializeNulls setting. A null value_ is rejected unless the adapter is wrapped with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SuggestTrainingPeaksWorkout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guideMeText")
    nullableStringAdapter.toJson(writer, value_.guideMeText)
    writer.name("physicalActivityShortName")
    nullableStringAdapter.toJson(writer, value_.physicalActivityShortName)
    writer.name("equipmentName")
    nullableStringAdapter.toJson(writer, value_.equipmentName)
    writer.name("prescribedPhysicalActivity")
    nullablePrescribedPhysicalActivityAdapter.toJson(writer, value_.prescribedPhysicalActivity)
    writer.name("physicalActivityId")
    nullableStringAdapter.toJson(writer, value_.physicalActivityId)
    writer.name("isCardio")
    nullableBooleanAdapter.toJson(writer, value_.isCardio)
    writer.name("videoUrl")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("extData")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extData)
    writer.name("pictureUrl")
    nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("physicalActivityType")
    nullableStringAdapter.toJson(writer, value_.physicalActivityType)
    writer.endObject()
  }
}
