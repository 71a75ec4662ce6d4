/*
 * Reads and writes CouponDetails as a flat JSON object with ten named keys. fromJson starts every
 * property at null, matches each incoming key by its position in options, and reads it with the
 * adapter for its type. Unknown keys are skipped along with their whole value. toJson always
 * writes all ten keys in the same order. The string properties share one adapter, the two amounts
 * share a boxed Int adapter, and redemptionPeriod goes through whatever adapter Moshi supplies for
 * RedemptionPeriod.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriod
import kotlin.collections.emptySet

public class CouponDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponDetails>() {
  /**
   * Order matters here: selectName returns the index into this list, and the when branches in
   * fromJson depend on these exact positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponId", "couponStatus",
      "couponReedemedOn", "redemptionPeriod", "name", "description", "code", "type", "percentOff",
      "amountOff")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "couponId")

  private val nullableRedemptionPeriodAdapter: JsonAdapter<RedemptionPeriod?> =
      moshi.adapter(RedemptionPeriod::class.java, emptySet(), "redemptionPeriod")

  /**
   * javaObjectType asks for a boxed Integer so that JSON null can map to a null Int; a fractional
   * number such as 10.5 makes it fail instead of rounding.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "percentOff")

  /**
   * No key is required: a missing key leaves its property null, and a key seen twice keeps its
   * last value. For example, {"code":"X","percentOff":10,"extra":[1,2]} yields code X, percentOff
   * 10, and null for every other property.
   */
  public override fun fromJson(reader: JsonReader): CouponDetails {
    var couponId: String? = null
    var couponStatus: String? = null
    var couponReedemedOn: String? = null
    var redemptionPeriod: RedemptionPeriod? = null
    var name: String? = null
    var description: String? = null
    var code: String? = null
    var type: String? = null
    var percentOff: Int? = null
    var amountOff: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponId = nullableStringAdapter.fromJson(reader)
        1 -> couponStatus = nullableStringAdapter.fromJson(reader)
        2 -> couponReedemedOn = nullableStringAdapter.fromJson(reader)
        3 -> redemptionPeriod = nullableRedemptionPeriodAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> code = nullableStringAdapter.fromJson(reader)
        7 -> type = nullableStringAdapter.fromJson(reader)
        8 -> percentOff = nullableIntAdapter.fromJson(reader)
        9 -> amountOff = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array in full, which keeps the reader aligned
          // for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponDetails(
        couponId = couponId,
        couponStatus = couponStatus,
        couponReedemedOn = couponReedemedOn,
        redemptionPeriod = redemptionPeriod,
        name = name,
        description = description,
        code = code,
        type = type,
        percentOff = percentOff,
        amountOff = amountOff
    )
  }

  /**
   * Null properties are still passed to the value adapters; whether the key then appears with null
   * or is dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: CouponDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponId")
    nullableStringAdapter.toJson(writer, value_.couponId)
    writer.name("couponStatus")
    nullableStringAdapter.toJson(writer, value_.couponStatus)
    writer.name("couponReedemedOn")
    nullableStringAdapter.toJson(writer, value_.couponReedemedOn)
    writer.name("redemptionPeriod")
    nullableRedemptionPeriodAdapter.toJson(writer, value_.redemptionPeriod)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("percentOff")
    nullableIntAdapter.toJson(writer, value_.percentOff)
    writer.name("amountOff")
    nullableIntAdapter.toJson(writer, value_.amountOff)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CouponDetails").append(')') }
}
