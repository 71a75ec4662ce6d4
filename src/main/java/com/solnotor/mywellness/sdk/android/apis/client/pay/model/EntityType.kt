package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/** The kind of thing a purchasable product is asked for (a class, a service, an event). */
enum class EntityType {
    CalendarEvent, Service, Event
}
