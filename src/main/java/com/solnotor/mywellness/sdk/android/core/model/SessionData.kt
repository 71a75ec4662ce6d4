package com.solnotor.mywellness.sdk.android.core.model

/** A session record as the core service returns it. */
class SessionData
