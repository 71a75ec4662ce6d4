package com.solnotor.mywellness.sdk.android.core.model

/** What the login status request of the signed-in user returns. */
class PhysicalProperty
