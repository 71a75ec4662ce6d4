package com.solnotor.mywellness.sdk.android.core.model

/** Whether an e-mail address is free for a new account. */
enum class CheckUserEmailTypes {
    _Undefined, EmailAvailable, EmailAlreadyUsed
}
