/*
 * Reads and writes Subscriptions objects as JSON through Moshi, passing each list element to
 * whatever adapter the supplied Moshi holds for Subscription. fromJson matches keys against a
 * six-name table and tracks the keys it has seen in a bitmask. It calls the primary constructor
 * when all six keys arrived, or a reflectively found, cached default-argument constructor
 * otherwise. Every property is nullable, so a JSON null is stored as null and never rejected.
 * toJson writes all six keys back in table order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SubscriptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Subscriptions>() {
    /**
     * Index order here must match the when branches and the bit positions in fromJson; inserting a
     * name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelSubscriptions",
            "contentSubscriptions",
            "coachSubscriptions",
            "subscriptions",
            "activeChannelIds",
            "featuresTag")

    /**
     * One list delegate serves all four subscription lists, so every list is read and written by
     * the same Subscription element adapter.
     */
    private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Subscription>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(), "channelSubscriptions")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "activeChannelIds")

    /**
     * The nullable map delegate lets featuresTag accept a JSON null, unlike the non-null extData
     * map in Subscription.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "featuresTag")

    @Volatile
    private var constructorRef: Constructor<Subscriptions>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(${Subscriptions::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): Subscriptions = reader.run {
        beginObject()
        var channelSubscriptions: List<Subscription>? = null
        var contentSubscriptions: List<Subscription>? = null
        var coachSubscriptions: List<Subscription>? = null
        var subscriptions: List<Subscription>? = null
        var activeChannelIds: List<String>? = null
        var featuresTag: Map<String, String>? = null
        // Bits 0 to 5 track the six keys, and all start set, meaning missing.
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null for any key is stored as null and still clears its bit, so it
                    // replaces the declared default instead of falling back to it.
                    channelSubscriptions = nullableListOfSubscriptionAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    contentSubscriptions = nullableListOfSubscriptionAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    coachSubscriptions = nullableListOfSubscriptionAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subscriptions = nullableListOfSubscriptionAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    activeChannelIds = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    featuresTag = nullableMapOfStringStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping both name and value keeps the reader aligned on the next key, so
                    // extra fields are ignored.
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffffc0 has exactly bits 0 to 5 cleared. Example: JSON with only subscriptions and
        // activeChannelIds gives mask0 = 0xffffffe7, so the default-argument path runs and the
        // other four properties get their declared null defaults.
        if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Subscriptions(
                    channelSubscriptions = channelSubscriptions,
                    contentSubscriptions = contentSubscriptions,
                    coachSubscriptions = coachSubscriptions,
                    subscriptions = subscriptions,
                    activeChannelIds = activeChannelIds,
                    featuresTag = featuresTag
            )
        } else {
            // The types must mirror Subscriptions' six constructor parameters in order, followed
            // by the int mask and DefaultConstructorMarker, or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<Subscriptions> = this@SubscriptionsJsonAdapter.constructorRef ?:
                    Subscriptions::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this@SubscriptionsJsonAdapter.constructorRef = it
            }
            // mask0 tells the constructor which positions to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                    channelSubscriptions,
                    contentSubscriptions,
                    coachSubscriptions,
                    subscriptions,
                    activeChannelIds,
                    featuresTag,
                    mask0,
                    null
            )
        }
    }

    /**
     * Null properties are handed to the delegates like any other value, so whether they appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Subscriptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelSubscriptions")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.channelSubscriptions)
        writer.name("contentSubscriptions")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.contentSubscriptions)
        writer.name("coachSubscriptions")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.coachSubscriptions)
        writer.name("subscriptions")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.name("activeChannelIds")
        nullableListOfStringAdapter.toJson(writer, value_.activeChannelIds)
        writer.name("featuresTag")
        nullableMapOfStringStringAdapter.toJson(writer, value_.featuresTag)
        writer.endObject()
    }
}
