package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through WorkoutsRequestJsonAdapter. The five Int properties
 * (minDurationSec, maxDurationSec, from, to, limits) have no default, so JSON that lacks any of
 * them, or gives it as null, fails to parse. Every other property defaults to null when absent. An
 * explicit JSON null is also accepted for those, and it gives the same value.
 */
@JsonClass(generateAdapter = true)
public data class WorkoutsRequest(
    /**
     * Un set di identificativi di allenamenti da ricercare
     */
    @Json(name = "workoutIds")
    val workoutIds: List<String>? = null,
    /**
     * Tag inclusi nella ricerca
     */
    @Json(name = "tags")
    val tags: List<String>? = null,
    /**
     * Listino il tipo di allenamento
     */
    @Json(name = "workoutTypes")
    val workoutTypes: List<String>? = null,
    /**
     * Durata dell'allenamento
     */
    @Json(name = "durations")
    val durations: List<String>? = null,
    /**
     * Punta a soddisfare un bisogno dell'utente
     */
    @Json(name = "needs")
    val needs: List<String>? = null,
    /**
     * Esprise un obbiettivo dell'allenamento
     */
    @Json(name = "expertises")
    val expertises: List<String>? = null,
    /**
     * Logiche di allenamento muscolare
     */
    @Json(name = "targetMuscles")
    val targetMuscles: List<String>? = null,
    /**
     * Famglia di strumento di allenamento
     */
    @Json(name = "equipments")
    val equipments: List<String>? = null,
    /**
     * Identificativi degli allenamenti trainers
     */
    @Json(name = "trainers")
    val trainers: List<String>? = null,
    /**
     * Equipment identifier della macchina in uso
     */
    @Json(name = "equipmentCodes")
    val equipmentCodes: List<Int>? = null,
    /**
     * Durata minima in secondi
     */
    @Json(name = "minDurationSec")
    val minDurationSec: Int,
    /**
     * Durata massima in secondi
     */
    @Json(name = "maxDurationSec")
    val maxDurationSec: Int,
    @Json(name = "mandatoryTags")
    val mandatoryTags: List<String>? = null,
    @Json(name = "from")
    val from: Int,
    @Json(name = "to")
    val to: Int,
    /**
     * Result set limit
     */
    @Json(name = "limits")
    val limits: Int,
    /**
     * Contenuto pubblicato dando la possibilità di agire fatta una eccezione ai vari classificatori
     */
    @Json(name = "isVisible")
    val isVisible: Boolean? = null,
    /**
     * Data di inizio visibilità dell'allenamento
     */
    @Json(name = "visibleFrom")
    val visibleFrom: String? = null,
    /**
     * Data di fine visibilità dell'allenamento
     */
    @Json(name = "visibleTo")
    val visibleTo: String? = null,
)
