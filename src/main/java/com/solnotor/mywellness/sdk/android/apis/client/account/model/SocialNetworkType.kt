package com.solnotor.mywellness.sdk.android.apis.client.account.model

/** The social network a sign-in comes from. */
enum class SocialNetworkType {
    Facebook, Google, Apple, WeChat
}
