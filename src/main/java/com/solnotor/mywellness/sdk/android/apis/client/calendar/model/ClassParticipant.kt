package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import bd.a_2
import bd.b_2

/**
 * Every property is nullable with a null default, so any key may be absent.
 */
@b_2(generateAdapter = true)
data class ClassParticipant(

    @a_2(name = "nickName")
    val nickName: String? = null,

    @a_2(name = "pictureUrl")
    val pictureUrl: String? = null,

    @a_2(name = "station")
    val station: String? = null,

    @a_2(name = "isMe")
    val isMe: Boolean? = null

)
