package com.solnotor.mywellness.sdk.android.core.model

/** What the application service knows of this install: whether the user is signed in and has account work pending. */
data class ApplicationInfo(
    var loginStatusType: LoginStatusTypes? = null,
    var accountFlag: Boolean? = null
)
