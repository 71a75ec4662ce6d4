package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** How a product's use is paid: with a purchased product, or paid on the spot. */
enum class PaymentType {
    Product, Card
}
