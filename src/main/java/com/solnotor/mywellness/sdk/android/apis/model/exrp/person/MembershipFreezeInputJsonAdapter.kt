/*
 * Maps MembershipFreezeInput to and from JSON with Moshi, using one nullable String adapter for
 * reason and startDate and a boxed Int adapter for numberOfMonths. fromJson fills three locals and
 * clears one mask bit for each name seen. It builds the object directly when all three names
 * appeared, or through the cached default-argument constructor otherwise. toJson writes the three
 * names in the same order as options.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [MembershipFreezeInput]
 */
public class MembershipFreezeInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipFreezeInput>() {
  /**
   * Positions 0, 1 and 2 map to reason, startDate and numberOfMonths in the branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "startDate",
      "numberOfMonths")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null here is accepted and stays
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numberOfMonths")

  @Volatile
  private var constructorRef: Constructor<MembershipFreezeInput>? = null

  /**
   * Capacity 43 equals the length of GeneratedJsonAdapter(MembershipFreezeInput): 21 + 21 + 1.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MembershipFreezeInput").append(')') }

  public override fun fromJson(reader: JsonReader): MembershipFreezeInput {
    var reason: String? = null
    var startDate: String? = null
    var numberOfMonths: Int? = null
    // Bits 0, 1 and 2 stand for reason, startDate and numberOfMonths; a bit still set at the end
    // means that argument takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          reason = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          startDate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          numberOfMonths = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared. For example,
    // {"reason":"x","numberOfMonths":2} leaves 0xfffffffa, with bit 1 still set, so the reflective
    // path gives startdate its default of null.
    return if (mask0 == 0xfffffff8.toInt()) {
      MembershipFreezeInput(
        reason = reason,
        startdate = startDate,
        numberOfMonths = numberOfMonths
      )
    } else {
      // The parameter types must mirror the constructor: Integer for the nullable numberOfMonths,
      // primitive int for the mask, then the marker class.
      val localConstructor: Constructor<MembershipFreezeInput> = this.constructorRef ?:
          MembershipFreezeInput::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        reason,
        startDate,
        numberOfMonths,
        mask0,
        null
      )
    }
  }

  /**
   * A null object throws; null fields are passed to their adapters, which decide together with the
   * writer whether they are emitted.
   */
  public override fun toJson(writer: JsonWriter, value_: MembershipFreezeInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    this.nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("startDate")
    this.nullableStringAdapter.toJson(writer, value_.startdate)
    writer.name("numberOfMonths")
    this.nullableIntAdapter.toJson(writer, value_.numberOfMonths)
    writer.endObject()
  }
}
