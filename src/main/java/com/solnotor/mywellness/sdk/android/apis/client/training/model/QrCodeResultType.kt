package com.solnotor.mywellness.sdk.android.apis.client.training.model

/** The result of reading a training QR code. */
enum class QrCodeResultType {
    Ok, NotFound, Expired, Error
}
