/*
 * Reads and writes CreateAccountReceivableTransaction as a JSON object with five keys. fromJson
 * matches each key against options, decodes it with the string, double or type adapter, and clears
 * that key's bit in mask0. The final mask picks the plain constructor or the reflective defaults
 * constructor. Option index, when branch and mask bit must stay aligned for each property. toJson
 * writes all five keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccountReceivableTypes
import java.lang.reflect.Constructor

class CreateAccountReceivableTransactionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateAccountReceivableTransaction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("externalId", "amount",
      "accountGlobalId", "comment", "accountReceivableType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val accountReceivableTypesAdapter: JsonAdapter<AccountReceivableTypes> =
      moshi.adapter(AccountReceivableTypes::class.java, emptySet(), "accountReceivableType")

  @Volatile
  private var constructorRef: Constructor<CreateAccountReceivableTransaction>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CreateAccountReceivableTransaction)"

  override fun fromJson(reader: JsonReader): CreateAccountReceivableTransaction {
    var externalId: String? = null
    // amount starts at 0.0 rather than null because the reflective constructor takes a primitive
    // double there and cannot accept null.
    var amount: Double? = 0.0
    var accountGlobalId: String? = null
    var comment: String? = null
    var accountReceivableType: AccountReceivableTypes? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the adapter yields null for a present key, Util.unexpectedNull raises an error
          // naming the property and the JSON key, and no default is substituted.
          externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
              "externalId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          accountGlobalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "accountGlobalId", "accountGlobalId", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
              "comment", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          accountReceivableType = accountReceivableTypesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accountReceivableType", "accountReceivableType", reader)
          // Bits 0x1 through 0x10 follow the options order: externalId, amount, accountGlobalId,
          // comment, accountReceivableType.
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, so every key was seen, the casts hold and no
    // reflection is needed. For example, if only comment is missing, bit 0x8 stays set, mask0 is
    // -24, and control goes to the defaults constructor.
    if (mask0 == -32) {
      return CreateAccountReceivableTransaction(
          externalId = externalId as String,
          amount = amount as Double,
          accountGlobalId = accountGlobalId as String,
          comment = comment as String,
          accountReceivableType = accountReceivableType as AccountReceivableTypes
          )
    }
    // Missing properties are filled in by the synthetic defaults constructor.
    val localConstructor: Constructor<CreateAccountReceivableTransaction> = this.constructorRef
        ?: CreateAccountReceivableTransaction::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, String::class.java, String::class.java,
            AccountReceivableTypes::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the defaults constructor which arguments to replace with declared defaults, so
    // the null placeholders for unseen keys are not used. Concurrent first calls may each look up
    // the constructor, and the volatile field publishes whichever one is stored.
    return localConstructor.newInstance(externalId, amount, accountGlobalId, comment,
        accountReceivableType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: CreateAccountReceivableTransaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when it holds its default, so the output always carries all five
    // fields.
    writer.beginObject()
    writer.name("externalId")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("accountGlobalId")
    stringAdapter.toJson(writer, value_.accountGlobalId)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("accountReceivableType")
    accountReceivableTypesAdapter.toJson(writer, value_.accountReceivableType)
    writer.endObject()
  }
}
