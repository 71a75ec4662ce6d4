package com.solnotor.mywellness.sdk.android.common.model

/** The outcome of a sign-in; _Undefined when not given. */
enum class LoginResultTypes {
    _Undefined, Success, SuccessButMustAcceptPolicy, AccountIsMinorNotConfirmed, WrongCredentials
}
