/*
 * Enumerates the goal values that UpdateSuggestedExerciseData.goal can hold, each paired with a
 * text value.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

enum class SpecificGoalTypes(private val mValue: String) {
    MoreStrength("MoreStrength"),
    StartMoving("StartMoving"),
    ForeverYoung("ForeverYoung"),
    ConditionAndTone("ConditionAndTone"),
    LoseWeight("LoseWeight"),
    StressFree("StressFree"),
    HelpYourBack("HelpYourBack"),
    DiabetesAndExercise("DiabetesAndExercise"),
    Golf("Golf"),
    Tennis("Tennis"),
    Soccer("Soccer"),
    Ski("Ski"),
    Basketball("Basketball"),
    Baseball("Baseball"),
    CardiorespiratoryDisorders("CardiorespiratoryDisorders"),
    MetabolicDisorders("MetabolicDisorders"),
    NeuromotorDisorders("NeuromotorDisorders"),
    OncologicDisorders("OncologicDisorders"),
    OrthopaedicDisorders("OrthopaedicDisorders"),
    OtherDisorders("OtherDisorders"),
    Volley("Volley"),
    Kayak("Kayak"),
    Swim("Swim"),
    OtherSports("OtherSports"),
    Cycling("Cycling"),
    /**
     * _Undefined is an ordinary constant. Nothing in this enum maps unrecognized text to it.
     */
    _Undefined("_Undefined");

    /**
     * Each mValue is spelled exactly like its constant's name, so toString and name return the
     * same string.
     */
    override fun toString(): String {
        return mValue
    }
}
