/*
 * Converts Subscription objects to and from JSON objects with Moshi. Construction fetches one
 * delegate adapter per distinct field type from the Moshi instance. fromJson matches each key
 * against a fixed name table and records in a bitmask which of the 23 keys arrived. If every key
 * arrived, it calls the primary constructor; otherwise it calls Kotlin's default-argument
 * constructor, found by reflection and cached, so absent keys take Subscription's own defaults.
 * toJson writes every field back under the same keys in the same order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * An instance holds only delegate adapters and one cached constructor, so a single instance can
 * serve any number of reads and writes.
 */
class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and the bit each branch clears depend on this order. Inserting a name in the middle shifts
     * every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activationEmail",
            "orderId",
            "channelId",
            "channelIds",
            "startDate",
            "endDate",
            "status",
            "skuDescription",
            "contentType",
            "tags",
            "activeSubscription",
            "skuName",
            "features",
            "activatedOnUtc",
            "seller",
            "productId",
            "autoRenewal",
            "toBeEnabledOnTargetTouchpoint",
            "trialPurchaseStartedOnUtc",
            "isTrialPurchase",
            "skuType",
            "parentUserId",
            "extData")

    /**
     * Delegates are resolved once per adapter instance, and the trailing name only labels the
     * lookup in error messages. This one String adapter serves every nullable String field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "activationEmail")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "channelIds")

    /**
     * The boxed Int type lets the delegate return null, so a JSON null for startDate or endDate is
     * stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "startDate")

    /**
     * This primitive boolean delegate serves both activeSubscription and autoRenewal, and fromJson
     * turns a null result into an exception instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "activeSubscription")

    /**
     * How activatedOnUtc text becomes a Date depends on the Date adapter the supplied Moshi
     * instance provides, while trialPurchaseStartedOnUtc stays a raw String.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "activatedOnUtc")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isTrialPurchase")

    /**
     * The map type is non-null, so extData may be absent from the input, but a present value that
     * reads as null is rejected in fromJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "extData")

    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${Subscription::class.java.simpleName})"

    /**
     * Each key present in the JSON clears its bit in mask0, from bit 0 for activationEmail up to
     * bit 22 for extData. A key repeated in the input overwrites the earlier value and clears the
     * same bit again.
     */
    override fun fromJson(reader: JsonReader): Subscription = reader.run {
        beginObject()
        var activationEmail: String? = null
        var orderId: String? = null
        var channelId: String? = null
        var channelIds: List<String>? = null
        var startDate: Int? = null
        var endDate: Int? = null
        var status: String? = null
        var skuDescription: String? = null
        var contentType: String? = null
        var tags: List<String>? = null
        // The false here only gives the Boolean? a starting value. When the key is absent its bit
        // stays set, so the default-argument constructor replaces this false with Subscription's
        // default.
        var activeSubscription: Boolean? = false
        var skuName: String? = null
        var features: List<String>? = null
        var activatedOnUtc: Date? = null
        var seller: String? = null
        var productId: String? = null
        var autoRenewal: Boolean? = false
        var toBeEnabledOnTargetTouchpoint: List<String>? = null
        var trialPurchaseStartedOnUtc: String? = null
        var isTrialPurchase: Boolean? = null
        var skuType: String? = null
        var parentUserId: String? = null
        var extData: Map<String, String>? = null
        // -1 has all 32 bits set, meaning no key has been seen yet.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // The nullable delegate returns null for a JSON null, and that null is stored
                    // while the bit is still cleared. So an explicit null overrides Subscription's
                    // default, unlike an absent key.
                    activationEmail = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    orderId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channelId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelIds = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    startDate = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    endDate = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    status = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    skuDescription = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    contentType = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    tags = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // A null from the delegate throws the JsonDataException that
                    // Util.unexpectedNull builds from the key and the reader path, so
                    // activeSubscription never holds null once its bit is cleared.
                    activeSubscription = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "activeSubscription", "activeSubscription", this)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    skuName = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    features = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    activatedOnUtc = nullableDateAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    seller = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    productId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // Same null rejection as activeSubscription, applied to autoRenewal.
                    autoRenewal = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "autoRenewal", "autoRenewal", this)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    toBeEnabledOnTargetTouchpoint = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    trialPurchaseStartedOnUtc = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // Unlike the two flags above, isTrialPurchase accepts a JSON null and stores
                    // it.
                    isTrialPurchase = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    skuType = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    parentUserId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // extData rejects a null value here the same way as the two boolean flags,
                    // which keeps the later extData!! from failing.
                    extData = mapOfStringStringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "extData", "extData", this)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping the value as well leaves the reader at the next name, so unknown
                    // keys never stop the read.
                    skipValue()
                }
            }
        }
        endObject()
        // 0xff800000 is mask0 with bits 0 through 22 cleared, meaning all 23 keys were present. In
        // that case the primary constructor gets every value, and each !! holds because those
        // three fields were set only through null-rejecting reads.
        if (mask0 == 0xff800000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Subscription(
                    activationEmail = activationEmail,
                    orderId = orderId,
                    channelId = channelId,
                    channelIds = channelIds,
                    startDate = startDate,
                    endDate = endDate,
                    status = status,
                    skuDescription = skuDescription,
                    contentType = contentType,
                    tags = tags,
                    activeSubscription = activeSubscription!!,
                    skuName = skuName,
                    features = features,
                    activatedOnUtc = activatedOnUtc,
                    seller = seller,
                    productId = productId,
                    autoRenewal = autoRenewal!!,
                    toBeEnabledOnTargetTouchpoint = toBeEnabledOnTargetTouchpoint,
                    trialPurchaseStartedOnUtc = trialPurchaseStartedOnUtc,
                    isTrialPurchase = isTrialPurchase,
                    skuType = skuType,
                    parentUserId = parentUserId,
                    extData = extData!!
            )
        } else {
            // The parameter types must mirror Subscription's constructor in order, followed by the
            // int mask and DefaultConstructorMarker. Reordering or retyping a Subscription
            // parameter makes this lookup throw NoSuchMethodException at the first partial read.
            val localConstructor: Constructor<Subscription> = this@SubscriptionJsonAdapter.constructorRef ?:
                    Subscription::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                    Date::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                this@SubscriptionJsonAdapter.constructorRef = it
            }
            // Example: input holding only orderId and extData leaves mask0 = 0xffbffffd, with bits
            // set for the 21 absent fields. The constructor uses Subscription's default for each
            // set bit and ignores the placeholder passed at that position. The trailing null fills
            // the marker slot, and an exception thrown inside the constructor arrives wrapped by
            // newInstance.
            return localConstructor.newInstance(
                    activationEmail,
                    orderId,
                    channelId,
                    channelIds,
                    startDate,
                    endDate,
                    status,
                    skuDescription,
                    contentType,
                    tags,
                    activeSubscription,
                    skuName,
                    features,
                    activatedOnUtc,
                    seller,
                    productId,
                    autoRenewal,
                    toBeEnabledOnTargetTouchpoint,
                    trialPurchaseStartedOnUtc,
                    isTrialPurchase,
                    skuType,
                    parentUserId,
                    extData,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes keys in the same order as the options table and includes every field. Whether
     * null-valued fields appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activationEmail")
        nullableStringAdapter.toJson(writer, value_.activationEmail)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("channelIds")
        nullableListOfStringAdapter.toJson(writer, value_.channelIds)
        writer.name("startDate")
        nullableIntAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        nullableIntAdapter.toJson(writer, value_.endDate)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("skuDescription")
        nullableStringAdapter.toJson(writer, value_.skuDescription)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("activeSubscription")
        // The primitive delegate receives a non-null Boolean here, so this key always carries true
        // or false.
        booleanAdapter.toJson(writer, value_.activeSubscription)
        writer.name("skuName")
        nullableStringAdapter.toJson(writer, value_.skuName)
        writer.name("features")
        nullableListOfStringAdapter.toJson(writer, value_.features)
        writer.name("activatedOnUtc")
        nullableDateAdapter.toJson(writer, value_.activatedOnUtc)
        writer.name("seller")
        nullableStringAdapter.toJson(writer, value_.seller)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)
        writer.name("autoRenewal")
        booleanAdapter.toJson(writer, value_.autoRenewal)
        writer.name("toBeEnabledOnTargetTouchpoint")
        nullableListOfStringAdapter.toJson(writer, value_.toBeEnabledOnTargetTouchpoint)
        writer.name("trialPurchaseStartedOnUtc")
        nullableStringAdapter.toJson(writer, value_.trialPurchaseStartedOnUtc)
        writer.name("isTrialPurchase")
        nullableBooleanAdapter.toJson(writer, value_.isTrialPurchase)
        writer.name("skuType")
        nullableStringAdapter.toJson(writer, value_.skuType)
        writer.name("parentUserId")
        nullableStringAdapter.toJson(writer, value_.parentUserId)
        writer.name("extData")
        // Uses the non-null map delegate, matching the non-null type of extData.
        mapOfStringStringAdapter.toJson(writer, value_.extData)
        writer.endObject()
    }
}
