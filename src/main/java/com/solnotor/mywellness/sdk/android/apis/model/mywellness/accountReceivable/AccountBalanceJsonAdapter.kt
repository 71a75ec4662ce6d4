/*
 * Converts AccountBalance to and from a JSON object with one "result" number. fromJson walks the
 * object's names and records in mask0 whether "result" was present. It then calls either the plain
 * constructor or a cached reflective defaults constructor. toJson always writes the single field.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountBalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountBalance>() {
  /**
   * selectName returns 0 for "result" and -1 for any other name, which matches the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "balance")

  @Volatile
  private var constructorRef: Constructor<AccountBalance>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AccountBalance)"

  override fun fromJson(reader: JsonReader): AccountBalance {
    // Starts at 0.0 rather than null because the reflective path passes it to a primitive double
    // parameter.
    var balance: Double? = 0.0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
              "result", reader)
          // -1 with bit 0 cleared is -2; a repeated "result" key just overwrites balance.
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return AccountBalance(
          balance = balance as Double
          )
    }
    // Missing properties are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<AccountBalance> = this.constructorRef
        ?: AccountBalance::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // Mask -1 tells the defaults constructor to ignore the passed balance and use 0.0. The
    // constructor is looked up once and kept in the volatile field for later calls.
    return localConstructor.newInstance(balance, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AccountBalance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    doubleAdapter.toJson(writer, value_.balance)
    writer.endObject()
  }
}
