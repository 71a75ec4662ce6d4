/*
 * Result of joining a facility: joined flag plus open-workout flag.
 */
package app.facility4

data class JoinFacilityResult(

    val joined: Boolean, val hasWorkoutOpen: Boolean

)
