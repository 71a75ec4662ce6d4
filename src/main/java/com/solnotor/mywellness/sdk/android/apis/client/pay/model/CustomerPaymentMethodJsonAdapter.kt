/*
 * Converts CustomerPaymentMethod to and from a JSON object with the keys default, details, id and
 * type. fromJson fills each property from its matching key and leaves it null when the key is
 * absent. toJson writes all four keys in a fixed order. The nested details object is handed to the
 * adapter Moshi resolves for CustomerPaymentMethod.Details, so its field mapping lives there.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

public class CustomerPaymentMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerPaymentMethod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default", "details", "id", "type")

  /**
   * A boxed Boolean lets JSON null come back as null, and a missing default also stays null rather
   * than becoming false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

  private val nullableDetailsAdapter: JsonAdapter<CustomerPaymentMethod.Details?> =
      moshi.adapter(CustomerPaymentMethod.Details::class.java, emptySet(), "details")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * selectName returns 0 to 3 in the order of options and -1 for any other key; a repeated key
   * overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): CustomerPaymentMethod {
    var default: Boolean? = null
    var details: CustomerPaymentMethod.Details? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> default = nullableBooleanAdapter.fromJson(reader)
        1 -> details = nullableDetailsAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerPaymentMethod(
        default = default,
        details = details,
        id = id,
        type = type
    )
  }

  /**
   * Passing null throws here instead of writing JSON null; callers who need null output must wrap
   * the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CustomerPaymentMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    nullableBooleanAdapter.toJson(writer, value_.default)
    writer.name("details")
    nullableDetailsAdapter.toJson(writer, value_.details)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CustomerPaymentMethod").append(')') }
}
