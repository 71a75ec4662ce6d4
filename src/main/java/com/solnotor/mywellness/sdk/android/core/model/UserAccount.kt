package com.solnotor.mywellness.sdk.android.core.model

/** The account of the signed-in user. */
class UserAccount
