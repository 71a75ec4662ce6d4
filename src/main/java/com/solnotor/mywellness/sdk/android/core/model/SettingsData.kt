package com.solnotor.mywellness.sdk.android.core.model

/** A settings record as the core service returns it. */
class SettingsData
