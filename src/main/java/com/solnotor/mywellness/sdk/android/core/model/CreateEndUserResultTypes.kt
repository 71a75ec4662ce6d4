package com.solnotor.mywellness.sdk.android.core.model

/** The outcome of creating an account; _Undefined when not given. */
enum class CreateEndUserResultTypes {
    _Undefined, Created, EmailAlreadyUsed, InvalidPassword
}
