/*
 * Converts Purchase to and from a JSON object with Moshi. Child adapters for each value type are
 * fetched once at construction and shared by fromJson and toJson. fromJson matches keys by their
 * index in the options table, gathers values into locals, and tracks in the bitmask mask0 whether
 * images and description were read. That mask decides whether Purchase is built by a direct
 * constructor call or by reflectively calling Kotlin's synthetic defaults constructor, whose
 * lookup is cached in constructorRef. toJson writes all 25 fields in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All child adapter lookups on the given Moshi instance happen here, once, when this adapter is
 * built, rather than on each read or write.
 */
@Suppress("DEPRECATION", "unused")
internal class PurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Purchase>() {

    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches depend on this exact order (index 14 is images, 15 is description). Inserting or
     * reordering a name means renumbering every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expiresOn", "id", "isPackage", "name", "nextInvoiceDate", "packageRate", "paymentMethod",
        "paymentMethodDetails", "productId", "purchasedOn", "recurring", "status", "totalUnits",
        "unitsLeft", "images", "description", "allowUserCancelSub", "cancelPolicySubDuration",
        "duration", "isTrial", "nextInvoice", "expirationReason", "discount", "couponDetails",
        "maxPurchasesCount",
    )

    /**
     * Shared by all eleven nullable String fields, for reading and writing, although it is named
     * after expiresOn.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiresOn")

    /**
     * javaObjectType requests the boxed java.lang.Boolean so null can be carried. It is shared by
     * isPackage, recurring, allowUserCancelSub and isTrial.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPackage")

    private val nullablePackageRateAdapter: JsonAdapter<PackageRate?> =
        moshi.adapter(PackageRate::class.java, emptySet(), "packageRate")

    private val nullablePaymentMethodDetailsAdapter: JsonAdapter<PaymentMethodDetails?> =
        moshi.adapter(PaymentMethodDetails::class.java, emptySet(), "paymentMethodDetails")

    @Volatile
    private var constructorRef: Constructor<Purchase>? = null

    /**
     * Typed as a non-null list. A JSON null for images is turned into an error by fromJson instead
     * of being stored.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images",
        )

    /**
     * Typed non-null for description, but fromJson still checks the result and throws if it is
     * null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Boxed Integer so null is representable. It is shared by cancelPolicySubDuration and
     * maxPurchasesCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "cancelPolicySubDuration",
        )

    /**
     * Nested model types each get their own adapter from Moshi, and their JSON shape is handled
     * there, not in this class.
     */
    private val nullableDurationAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            emptySet(),
            "duration",
        )

    private val nullableNextInvoiceAdapter: JsonAdapter<NextInvoice?> =
        moshi.adapter(
            NextInvoice::class.java,
            emptySet(),
            "nextInvoice",
        )

    private val nullableDiscountAdapter: JsonAdapter<Discount?> =
        moshi.adapter(
            Discount::class.java,
            emptySet(),
            "discount",
        )

    private val nullableCouponDetailsAdapter: JsonAdapter<CouponDetails?> =
        moshi.adapter(
            CouponDetails::class.java,
            emptySet(),
            "couponDetails",
        )

    /**
     * Expects the reader to be at the start of an object, since beginObject throws otherwise. A
     * JSON null is therefore rejected rather than returned as null, unless this adapter is wrapped
     * with nullSafe().
     */
    override fun fromJson(reader: JsonReader): Purchase? {
        reader.beginObject()
        // Starts with all 32 bits set. Bit 14 is cleared when images is read and bit 15 when
        // description is read. A bit still set at the end tells the defaults constructor to use
        // that parameter's default.
        var mask0 = -1
        var expiresOn: String? = null
        var id: String? = null
        var isPackage: Boolean? = null
        var name: String? = null
        var nextInvoiceDate: String? = null
        var packageRate: PackageRate? = null
        var paymentMethod: String? = null
        var paymentMethodDetails: PaymentMethodDetails? = null
        var productId: String? = null
        var purchasedOn: String? = null
        var recurring: Boolean? = null
        var status: String? = null
        var totalUnits: String? = null
        var unitsLeft: String? = null
        var images: List<String>? = null
        var description: String? = null
        var allowUserCancelSub: Boolean? = null
        var cancelPolicySubDuration: Int? = null
        var duration: Duration? = null
        var isTrial: Boolean? = null
        var nextInvoice: NextInvoice? = null
        var expirationReason: String? = null
        var discount: Discount? = null
        var couponDetails: CouponDetails? = null
        var maxPurchasesCount: Int? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options yields -1. Its name and its whole value, including
                    // nested objects, are consumed so that unknown fields are ignored without
                    // losing the reader's position.
                    reader.skipName()
                    reader.skipValue()
                }

                // Nullable fields store whatever the adapter returns and leave mask0 alone, so a
                // missing key and an explicit null both end up as null.
                0 -> expiresOn = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> isPackage = nullableBooleanAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> nextInvoiceDate = nullableStringAdapter.fromJson(reader)
                5 -> packageRate = nullablePackageRateAdapter.fromJson(reader)
                6 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                7 -> paymentMethodDetails = nullablePaymentMethodDetailsAdapter.fromJson(reader)
                8 -> productId = nullableStringAdapter.fromJson(reader)
                9 -> purchasedOn = nullableStringAdapter.fromJson(reader)
                10 -> recurring = nullableBooleanAdapter.fromJson(reader)
                11 -> status = nullableStringAdapter.fromJson(reader)
                12 -> totalUnits = nullableStringAdapter.fromJson(reader)
                13 -> unitsLeft = nullableStringAdapter.fromJson(reader)
                14 -> {
                    // An images key with a null value throws an unexpected-null error. An absent
                    // images key instead leaves bit 14 set, so Purchase's default is used.
                    images =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "images",
                            "images",
                            reader
                        )
                    // 0xFFFFBFFF has only bit 14 (0x4000) cleared, so this marks images as
                    // supplied.
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    // 0xFFFF7FFF clears only bit 15 (0x8000), marking description as supplied.
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> allowUserCancelSub = nullableBooleanAdapter.fromJson(reader)
                17 -> cancelPolicySubDuration = nullableIntAdapter.fromJson(reader)
                18 -> duration = nullableDurationAdapter.fromJson(reader)
                19 -> isTrial = nullableBooleanAdapter.fromJson(reader)
                20 -> nextInvoice = nullableNextInvoiceAdapter.fromJson(reader)
                21 -> expirationReason = nullableStringAdapter.fromJson(reader)
                22 -> discount = nullableDiscountAdapter.fromJson(reader)
                23 -> couponDetails = nullableCouponDetailsAdapter.fromJson(reader)
                24 -> maxPurchasesCount = nullableIntAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, and runs before construction so the reader is left
        // after this object.
        reader.endObject()
        // 0xFFFF3FFF is -1 with bits 14 and 15 cleared, so both images and description were read
        // and the !! below cannot fail. Example: an object with images but no description leaves
        // mask0 at 0xFFFFBFFF, which differs, so the reflective branch runs and description takes
        // its default.
        if (mask0 == 0xFFFF3FFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Purchase(
                expiresOn = expiresOn,
                id = id,
                isPackage = isPackage,
                name = name,
                nextInvoiceDate = nextInvoiceDate,
                packageRate = packageRate,
                paymentMethod = paymentMethod,
                paymentMethodDetails = paymentMethodDetails,
                productId = productId,
                purchasedOn = purchasedOn,
                recurring = recurring,
                status = status,
                totalUnits = totalUnits,
                unitsLeft = unitsLeft,
                images = images!!,
                description = description!!,
                allowUserCancelSub = allowUserCancelSub,
                cancelPolicySubDuration = cancelPolicySubDuration,
                duration = duration,
                isTrial = isTrial,
                nextInvoice = nextInvoice,
                expirationReason = expirationReason,
                discount = discount,
                couponDetails = couponDetails,
                maxPurchasesCount = maxPurchasesCount,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The lookup uses the exact parameter list: the 25 property types in declaration
                // order, then an int for the mask, then the marker type Kotlin adds to synthetic
                // defaults constructors. Any change to Purchase's parameters must be mirrored here
                // and in the newInstance call.
                localConstructor = Purchase::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    PackageRate::class.java,
                    java.lang.String::class.java,
                    PaymentMethodDetails::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    List::class.java,
                    java.lang.String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Integer::class.java,
                    Duration::class.java,
                    java.lang.Boolean::class.java,
                    NextInvoice::class.java,
                    java.lang.String::class.java,
                    Discount::class.java,
                    CouponDetails::class.java,
                    java.lang.Integer::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Arguments follow the same order, with mask0 choosing which parameters take defaults
            // and null filling the marker slot. An absent images or description is passed as null
            // here, but its set bit makes the default replace it.
            return localConstructor.newInstance(
                expiresOn,
                id,
                isPackage,
                name,
                nextInvoiceDate,
                packageRate,
                paymentMethod,
                paymentMethodDetails,
                productId,
                purchasedOn,
                recurring,
                status,
                totalUnits,
                unitsLeft,
                images,
                description,
                allowUserCancelSub,
                cancelPolicySubDuration,
                duration,
                isTrial,
                nextInvoice,
                expirationReason,
                discount,
                couponDetails,
                maxPurchasesCount,
                mask0,
                null,
            )
        }
    }

    /**
     * A null Purchase is rejected, and the message points callers to nullSafe(). Every key is
     * written in the same fixed order; for null properties, whether the name and null appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Purchase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiresOn")
        nullableStringAdapter.toJson(writer, value_.expiresOn)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isPackage")
        nullableBooleanAdapter.toJson(writer, value_.isPackage)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("nextInvoiceDate")
        nullableStringAdapter.toJson(writer, value_.nextInvoiceDate)
        writer.name("packageRate")
        nullablePackageRateAdapter.toJson(writer, value_.packageRate)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentMethodDetails")
        nullablePaymentMethodDetailsAdapter.toJson(writer, value_.paymentMethodDetails)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("purchasedOn")
        nullableStringAdapter.toJson(writer, value_.purchasedOn)
        writer.name("recurring")
        nullableBooleanAdapter.toJson(writer, value_.recurring)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("totalUnits")
        nullableStringAdapter.toJson(writer, value_.totalUnits)
        writer.name("unitsLeft")
        nullableStringAdapter.toJson(writer, value_.unitsLeft)
        writer.name("images")
        // images and description go through non-null adapters, matching their non-null properties.
        listOfStringAdapter.toJson(writer, value_.images)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("allowUserCancelSub")
        nullableBooleanAdapter.toJson(writer, value_.allowUserCancelSub)
        writer.name("cancelPolicySubDuration")
        nullableIntAdapter.toJson(writer, value_.cancelPolicySubDuration)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value_.duration)
        writer.name("isTrial")
        nullableBooleanAdapter.toJson(writer, value_.isTrial)
        writer.name("nextInvoice")
        nullableNextInvoiceAdapter.toJson(writer, value_.nextInvoice)
        writer.name("expirationReason")
        nullableStringAdapter.toJson(writer, value_.expirationReason)
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value_.discount)
        writer.name("couponDetails")
        nullableCouponDetailsAdapter.toJson(writer, value_.couponDetails)
        writer.name("maxPurchasesCount")
        nullableIntAdapter.toJson(writer, value_.maxPurchasesCount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Purchase").append(')')
        }
}
