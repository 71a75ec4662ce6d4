package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import jsonannotations.JsonFieldName
import jsonannotations.JsonModel

/**
 * unjoined is false when the key is absent from the JSON.
 */
@JsonModel(generateAdapter = true)
internal data class UnJoinResponse (
    @JsonFieldName(name = "unjoined")
    val unjoined: Boolean = false
)
