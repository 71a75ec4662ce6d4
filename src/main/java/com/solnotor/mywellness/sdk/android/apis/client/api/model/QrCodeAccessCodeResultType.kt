package com.solnotor.mywellness.sdk.android.apis.client.api.model

/** What a scanned access QR code gave: access allowed, denied, or no answer. */
enum class QrCodeAccessCodeResultType {
    accessAllowed, accessDenied, unknown
}
