/*
 * Converts CheckoutPrepareBody to and from JSON with Moshi, handing each property to a delegate
 * adapter built once from the Moshi instance. Reading collects values into locals and records in
 * an int bitmask which of the eight keys appeared. If all of them appeared, the primary
 * constructor is called directly. Otherwise a reflected constructor that applies defaults for the
 * absent keys is looked up, cached and invoked. Writing emits every property in declaration order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION")
class CheckoutPrepareBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutPrepareBody>() {

    /**
     * The index order here must match the branches in fromJson and the bit each branch clears:
     * couponCode is index 0 and bit 0x01, through redirectCancelUrl at index 7 and bit 0x80.
     */
    private val options = JsonReader.Options.of(
        "couponCode", "products", "customerData", "paymentDetails",
        "groupsIds", "status", "redirectSuccessUrl", "redirectCancelUrl"
    )

    /**
     * One nullable string adapter serves both couponCode and status, and stringAdapter below
     * serves both redirect URLs.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "couponCode")
    private val nullableListOfProductAdapter = moshi.adapter<List<CheckoutPrepareBody.Product>?>(
        Types.newParameterizedType(List::class.java, CheckoutPrepareBody.Product::class.java),
        emptySet(),
        "products"
    )
    private val nullableCustomerDataAdapter =
        moshi.adapter<CheckoutPrepareBody.CustomerData?>(CheckoutPrepareBody.CustomerData::class.java, emptySet(), "customerData")
    private val nullablePaymentDetailsAdapter =
        moshi.adapter<CheckoutPrepareBody.PaymentDetails?>(CheckoutPrepareBody.PaymentDetails::class.java, emptySet(), "paymentDetails")
    private val nullableListOfGroupIdAdapter = moshi.adapter<List<CheckoutPrepareBody.GroupId>?>(
        Types.newParameterizedType(List::class.java, CheckoutPrepareBody.GroupId::class.java),
        emptySet(),
        "groupsIds"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "redirectSuccessUrl")

    @Volatile
    private var constructorRef: Constructor<CheckoutPrepareBody>? = null

    override fun fromJson(reader: JsonReader): CheckoutPrepareBody {
        reader.beginObject()
        // Starts with all bits set, and each key read clears its own bit. A bit still set at the
        // end marks a property that takes its declared default.
        var mask = -1
        var couponCode: String? = null
        var products: List<CheckoutPrepareBody.Product>? = null
        var customerData: CheckoutPrepareBody.CustomerData? = null
        var paymentDetails: CheckoutPrepareBody.PaymentDetails? = null
        var groupsIds: List<CheckoutPrepareBody.GroupId>? = null
        var status: String? = null
        var redirectSuccessUrl: String? = null
        var redirectCancelUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped together with their values rather
                    // than stored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored as null and still clears the bit. If a key is
                    // repeated, the later value overwrites the earlier one.
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }

                1 -> {
                    products = nullableListOfProductAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }

                2 -> {
                    customerData = nullableCustomerDataAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }

                3 -> {
                    paymentDetails = nullablePaymentDetailsAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }

                4 -> {
                    groupsIds = nullableListOfGroupIdAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }

                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }

                6 -> {
                    // These two properties are non-null, so a null result from the delegate
                    // becomes a JsonDataException naming the property instead of a value.
                    redirectSuccessUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("redirectSuccessUrl", "redirectSuccessUrl", reader)
                    mask = mask and 0x0000_0040.inv()
                }

                7 -> {
                    redirectCancelUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("redirectCancelUrl", "redirectCancelUrl", reader)
                    mask = mask and 0x0000_0080.inv()
                }
            }
        }
        reader.endObject()

        // -256 has every bit set except the low eight, which means all eight keys were read and no
        // default is needed. The casts hold because a null URL would already have thrown.
        if (mask == -256) {
            return CheckoutPrepareBody(
                couponCode = couponCode,
                products = products,
                customerData = customerData,
                paymentDetails = paymentDetails,
                groupsIds = groupsIds,
                status = status,
                redirectSuccessUrl = redirectSuccessUrl as String,
                redirectCancelUrl = redirectCancelUrl as String
            )
        }

        // Otherwise the constructor taking the eight properties plus an int mask and a marker is
        // used; it substitutes the declared default for each parameter whose mask bit is set.
        // Example: a body holding only couponCode and redirectSuccessUrl ends with mask -66 (bits
        // 0 and 6 cleared). The other six properties then get their defaults, including
        // redirectCancelUrl, which is passed here as null.
        val constructorLocal = constructorRef ?: CheckoutPrepareBody::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            CheckoutPrepareBody.CustomerData::class.java,
            CheckoutPrepareBody.PaymentDetails::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        return constructorLocal.newInstance(
            couponCode,
            products,
            customerData,
            paymentDetails,
            groupsIds,
            status,
            redirectSuccessUrl,
            redirectCancelUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutPrepareBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written every time. Whether null values appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value.couponCode)

        writer.name("products")
        nullableListOfProductAdapter.toJson(writer, value.products)

        writer.name("customerData")
        nullableCustomerDataAdapter.toJson(writer, value.customerData)

        writer.name("paymentDetails")
        nullablePaymentDetailsAdapter.toJson(writer, value.paymentDetails)

        writer.name("groupsIds")
        nullableListOfGroupIdAdapter.toJson(writer, value.groupsIds)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("redirectSuccessUrl")
        stringAdapter.toJson(writer, value.redirectSuccessUrl)

        writer.name("redirectCancelUrl")
        stringAdapter.toJson(writer, value.redirectCancelUrl)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckoutPrepareBody)"
    }
}
