package com.solnotor.mywellness.sdk.android.apis.client.account.model

/** Outcome of a social-network sign-in or of an OTP step. */
enum class SocialNetworkResult {
    Success, UserNotFound, UserAlreadyExists, InvalidToken, Error
}
