/*
 * Converts Subscription objects to and from JSON objects with Moshi. Each property's value is
 * delegated to an adapter fetched once from the Moshi instance at construction. Reading matches
 * keys against a fixed name table and records which of the twenty properties were seen in a bit
 * mask. If all were seen it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor through cached reflection, so absent properties take their declared
 * defaults. Writing emits all twenty keys in a fixed order, and the only state kept between calls
 * is the cached constructor.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.collections.emptySet

/**
 * Required String and List properties reject a JSON null with an exception, while the Date, Price
 * and PaymentMethod properties accept null as a value.
 */
class SubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Subscription>() {
    /**
     * Index order here is the contract with the branches in fromJson: selectName returns 0 for
     * "id" up to 19 for "permissions", and bit n of the mask belongs to the key at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "userId",
        "facilityId",
        "subscriptionId",
        "status",
        "startDate",
        "currentPeriodStart",
        "currentPeriodEnd",
        "expirationTime",
        "name",
        "description",
        "images",
        "price",
        "currency",
        "interval",
        "intervalCount",
        "trialStart",
        "trialEnd",
        "paymentMethod",
        "permissions")

    /**
     * One String adapter serves every String property; the name passed is just the first property
     * using it, and a null it returns is rejected by the null checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    private val nullablePriceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")

    /**
     * Built for the primitive int type; the Elvis check in fromJson rejects any null this adapter
     * returns for intervalCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "intervalCount")

    private val nullablePaymentMethodAdapter: JsonAdapter<PaymentMethod?> =
        moshi.adapter(PaymentMethod::class.java, emptySet(), "paymentMethod")

    private val listOfPermissionAdapter: JsonAdapter<List<Permission>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Permission::class.java),
            emptySet(), "permissions")

    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    /**
     * Capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subscription").append(')') }

    override fun fromJson(reader: JsonReader): Subscription  {
        // Primitive placeholder; if the key never appears, this 0 is still passed, but bit 15
        // stays set, so the defaults constructor replaces it.
        var intervalCount: Int = 0
        // Starts with all 32 bits set; each branch clears the bit of its key index, e.g. -0x2
        // clears bit 0 for id and -0x80001 clears bit 19 for permissions.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var userId: String? = null
        var facilityId: String? = null
        var subscriptionId: String? = null
        var status: String? = null
        var startDate: Date? = null
        var currentPeriodStart: Date? = null
        var currentPeriodEnd: Date? = null
        var expirationTime: Date? = null
        var name: String? = null
        var description: String? = null
        var images: List<String>? = null
        var price: Price? = null
        var currency: String? = null
        var interval: String? = null
        var trialStart: Date? = null
        var trialEnd: Date? = null
        var paymentMethod: PaymentMethod? = null
        var permissions: List<Permission>? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value and clears its
        // already cleared bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null property fails here with the key name and reader
                    // path, rather than later in the constructor.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and -0x2
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) throw Util.unexpectedNull("userId", "userId", reader)
                    mask0 = mask0 and -0x3
                }
                2 -> {
                    facilityId = stringAdapter.fromJson(reader)
                    if (facilityId == null) throw Util.unexpectedNull("facilityId", "facilityId",
                        reader)
                    mask0 = mask0 and -0x5
                }
                3 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                    if (subscriptionId == null) throw Util.unexpectedNull("subscriptionId",
                        "subscriptionId", reader)
                    mask0 = mask0 and -0x9
                }
                4 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and -0x11
                }
                5 -> {
                    // Nullable properties take a JSON null as a value: the bit is still cleared,
                    // so an explicit null overrides any default the class declares.
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x21
                }
                6 -> {
                    currentPeriodStart = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x41
                }
                7 -> {
                    currentPeriodEnd = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x81
                }
                8 -> {
                    expirationTime = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x101
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and -0x201
                }
                10 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description",
                        "description", reader)
                    mask0 = mask0 and -0x401
                }
                11 -> {
                    images = listOfStringAdapter.fromJson(reader)
                    if (images == null) throw Util.unexpectedNull("images", "images", reader)
                    mask0 = mask0 and -0x801
                }
                12 -> {
                    price = nullablePriceAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1001
                }
                13 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) throw Util.unexpectedNull("currency", "currency", reader)
                    mask0 = mask0 and -0x2001
                }
                14 -> {
                    interval = stringAdapter.fromJson(reader)
                    if (interval == null) throw Util.unexpectedNull("interval", "interval", reader)
                    mask0 = mask0 and -0x4001
                }
                15 -> {
                    intervalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intervalCount", "intervalCount", reader)
                    mask0 = mask0 and -0x8001
                }
                16 -> {
                    trialStart = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10001
                }
                17 -> {
                    trialEnd = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and -0x20001
                }
                18 -> {
                    paymentMethod = nullablePaymentMethodAdapter.fromJson(reader)
                    mask0 = mask0 and -0x40001
                }
                19 -> {
                    permissions = listOfPermissionAdapter.fromJson(reader)
                    if (permissions == null) throw Util.unexpectedNull("permissions", "permissions",
                        reader)
                    mask0 = mask0 and -0x80001
                }
            }
        }
        reader.endObject()
        // Only when bits 0 through 19 are all cleared, leaving 0xFFF00000, was every key seen;
        // then each !! is backed by the null checks above. If only startDate was missing, mask0 is
        // 0xFFF00020 and control falls through to the reflective path.
        if (mask0 == 0xfff00000.toInt()) {
            return Subscription(
                id = id!!,
                userId = userId!!,
                facilityId = facilityId!!,
                subscriptionId = subscriptionId!!,
                status = status!!,
                startDate = startDate,
                currentPeriodStart = currentPeriodStart,
                currentPeriodEnd = currentPeriodEnd,
                expirationTime = expirationTime,
                name = name!!,
                description = description!!,
                images = images!!,
                price = price,
                currency = currency!!,
                interval = interval!!,
                intervalCount = intervalCount,
                trialStart = trialStart,
                trialEnd = trialEnd,
                paymentMethod = paymentMethod,
                permissions = permissions!!
            )
        }
        // Reads the volatile field once into a local so the null check and the later use see the
        // same value.
        val localConstructorRef = this.constructorRef
        // Signature of the synthetic defaults constructor: the twenty property types in
        // declaration order with intervalCount as primitive int, then the int mask and the marker
        // type; any change to Subscription's parameters must be mirrored here, in the options
        // table and in the mask constants.
        val constructorRef: Constructor<Subscription> = localConstructorRef ?:
        Subscription::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Date::class.java,
            Date::class.java,
            Date::class.java,
            Date::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Price::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Date::class.java,
            Date::class.java,
            PaymentMethod::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // Passes mask0, so every parameter whose bit is still set gets its declared default, and
        // null for the marker argument; intervalCount is boxed for the reflective call.
        return constructorRef.newInstance(
            id,
            userId,
            facilityId,
            subscriptionId,
            status,
            startDate,
            currentPeriodStart,
            currentPeriodEnd,
            expirationTime,
            name,
            description,
            images,
            price,
            currency,
            interval,
            intervalCount,
            trialStart,
            trialEnd,
            paymentMethod,
            permissions,
            mask0,
            null
        )
    }

    /**
     * Writes all twenty keys in the same order as the options table, handing null property values
     * to their nullable adapters; a null Subscription itself is rejected, so callers must opt in
     * through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("facilityId")
        stringAdapter.toJson(writer, value_.facilityId)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value_.startDate)
        writer.name("currentPeriodStart")
        nullableDateAdapter.toJson(writer, value_.currentPeriodStart)
        writer.name("currentPeriodEnd")
        nullableDateAdapter.toJson(writer, value_.currentPeriodEnd)
        writer.name("expirationTime")
        nullableDateAdapter.toJson(writer, value_.expirationTime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("interval")
        stringAdapter.toJson(writer, value_.interval)
        writer.name("intervalCount")
        intAdapter.toJson(writer, value_.intervalCount)
        writer.name("trialStart")
        nullableDateAdapter.toJson(writer, value_.trialStart)
        writer.name("trialEnd")
        nullableDateAdapter.toJson(writer, value_.trialEnd)
        writer.name("paymentMethod")
        nullablePaymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("permissions")
        listOfPermissionAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }
}
