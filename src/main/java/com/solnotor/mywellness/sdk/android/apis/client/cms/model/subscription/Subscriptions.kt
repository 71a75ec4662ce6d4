/*
 * Groups four lists of Subscription, a list of active channel ids and a string-to-string map into
 * one JSON object; each property is nullable and defaults to null when its key is missing.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi look up SubscriptionsJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class Subscriptions(
        @Json(name = "channelSubscriptions") val channelSubscriptions: List<Subscription>? = null,
        @Json(name = "contentSubscriptions") val contentSubscriptions: List<Subscription>? = null,
        @Json(name = "coachSubscriptions") val coachSubscriptions: List<Subscription>? = null,
        @Json(name = "subscriptions") val subscriptions: List<Subscription>? = null,
        @Json(name = "activeChannelIds") val activeChannelIds: List<String>? = null,
        @Json(name = "featuresTag") val featuresTag: Map<String, String>? = null
)
