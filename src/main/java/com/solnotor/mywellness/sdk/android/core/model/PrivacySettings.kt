package com.solnotor.mywellness.sdk.android.core.model

/** A privacy setting the user has still to confirm. */
class PrivacySettings
