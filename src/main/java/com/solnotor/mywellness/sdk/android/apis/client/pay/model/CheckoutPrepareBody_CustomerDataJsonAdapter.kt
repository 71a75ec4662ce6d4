/*
 * Converts the customer block of a checkout-prepare body between JSON and CustomerData. fromJson
 * reads the object once, stores each known key in a local and clears that key's bit in mask0.
 * After endObject, mask0 decides between the plain constructor and a cached reflective defaults
 * constructor. toJson writes the three strings back in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareBody.CustomerData
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class CheckoutPrepareBody_CustomerDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerData>() {
    /**
     * 54 is the exact result length: 21 characters of prefix, 32 for the class name and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(54) {
                append("GeneratedJsonAdapter(").append("CheckoutPrepareBody.CustomerData").append(')') }

    /**
     * selectName returns the index of a key in this list, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "address")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * Caches the reflected constructor. If two threads race, both look it up and the later write
     * replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerData>? = null

    public override fun fromJson(reader: JsonReader): CustomerData {
        var firstName: String? = null
        var lastName: String? = null
        var address: String? = null
        // Every bit starts set, which means every parameter takes its default. Reading a key
        // clears its bit even when the value is an explicit null, so a JSON null overrides the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
            }
        }
        reader.endObject()
        // The two values are equal only when bits 0 to 2 are cleared, that is, when all three keys
        // were read. Example: a body with only firstName leaves mask0 at 0xfffffffe (-2), so
        // lastName and address come from the class defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CustomerData(
                firstName = firstName,
                lastName = lastName,
                address = address
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CustomerData> = this.constructorRef ?:
                    CustomerData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                firstName,
                lastName,
                address,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CustomerData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is always named. Whether a null value then appears depends on the writer's
        // serializeNulls setting.
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
