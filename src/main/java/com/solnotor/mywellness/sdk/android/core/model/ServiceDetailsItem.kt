package com.solnotor.mywellness.sdk.android.core.model

/** The details of a bookable service. */
class ServiceDetailsItem
