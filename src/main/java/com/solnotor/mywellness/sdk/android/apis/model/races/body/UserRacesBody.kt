/*
 * Moshi-mapped request body that carries the eqToken and token strings, both of which default to
 * empty.
 */
package com.solnotor.mywellness.sdk.android.apis.model.races.body

import com.squareup.moshi.Json

data class UserRacesBody(
    @Json(name = "eqToken")
    var eqToken: String = "",

    @Json(name = "token")
    var token: String = ""
)
