package com.solnotor.mywellness.sdk.android.core.model

/** The outcome of a password reset request; _Undefined when not given. */
enum class ForgottenPasswordResultTypes {
    _Undefined, ResetPasswordRequestSent
}
