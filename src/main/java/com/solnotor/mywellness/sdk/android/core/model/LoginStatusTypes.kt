package com.solnotor.mywellness.sdk.android.core.model

/** Whether the app user is signed in. */
enum class LoginStatusTypes {
    _Undefined, NotLogged
}
