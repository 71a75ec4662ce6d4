/*
 * Reads and writes RequestOtpResponse as a JSON object with "oneTimeToken" and "result". The first
 * goes through a nullable String adapter and the second through the adapter Moshi supplies for
 * SocialNetworkResult. fromJson clears one mask bit per key it sees. It builds the object directly
 * when both keys appeared and otherwise uses the cached reflective defaults constructor. toJson
 * emits both keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RequestOtpResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestOtpResponse>() {
  /**
   * The position of each name is the index that selectName returns in fromJson; names not listed
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneTimeToken", "result")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "oneTimeToken")

  private val nullableSocialNetworkResultAdapter: JsonAdapter<SocialNetworkResult?> =
      moshi.adapter(SocialNetworkResult::class.java, emptySet(), "result")

  /**
   * Looked up lazily on the first partial object and then reused; volatile so that other threads
   * see the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<RequestOtpResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RequestOtpResponse)"

  override fun fromJson(reader: JsonReader): RequestOtpResponse {
    var oneTimeToken: String? = null
    var result: SocialNetworkResult? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          oneTimeToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result = nullableSocialNetworkResultAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with only "result" gives a mask of -3, so this branch is skipped and
    // oneTimeToken takes its default.
    if (mask0 == -4) {
      return RequestOtpResponse(
          oneTimeToken = oneTimeToken,
          result = result
      )
    }
    // Missing properties are filled by the synthetic defaults constructor.
    val localConstructor: Constructor<RequestOtpResponse> = this.constructorRef
        ?: RequestOtpResponse::class.java.getDeclaredConstructor(String::class.java,
            SocialNetworkResult::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the synthetic signature: the two values, then the mask, whose set bits
    // tell the constructor to use the default for that parameter, then null for the marker
    // parameter.
    return localConstructor.newInstance(oneTimeToken, result, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RequestOtpResponse?) {
    // Null input is rejected here; a null-tolerant adapter comes from wrapping this one with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oneTimeToken")
    nullableStringAdapter.toJson(writer, value.oneTimeToken)
    writer.name("result")
    nullableSocialNetworkResultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
