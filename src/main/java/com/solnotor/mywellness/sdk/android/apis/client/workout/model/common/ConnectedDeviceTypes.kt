/*
 * Lists the connected device types the workout model can carry, pairing each constant with a
 * string that toString returns. Each constant's string is spelled exactly like the constant's own
 * name, so toString and name give the same text for all of them, including _Undefined.
 */
package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/**
 * Connected device type
 *
 * Values: Visio,Minimal,BoltIn,Nic,VisioWow,VisioSelf,WellnessExpert,MyWellnessDeviceReader,MyWellnessLink,UnitySelf,UnityTvTouch,UnityMusicTouch,UnityStrength,SkillBike,SkillRun,UnityStrengthArtisCircuit,VisioWowArtisCircuit,GcLive,SolnotorBike,SolnotorRun,MyRower,AtHome360Bike,AtHome360Run,AtHome360Skillrow,AtHome360Punch,UnityBioStrength,UnitySelfArtisCircuit,UnityCoach,UnitySelfCoach,MyRun,UnityBioCircuit10,UnityBioStrength10,UnityBioCircuitFree10,UnityBioStrengthREV,SolnotorRide,MyCycle,MyElliptical,EndUserWebSite,ThirdPartyDeviceReader,VisioSelfCustom,IpadFormaApp,IpadMyRunApp,GroupCycleConsole,SkillMillConsole,SkillRowConsole,AndroidMyRunApp,SolnotorApp,SpintrainerApp,TrainingApp,TvWall,MywellnessAppAndroid,MywellnessAppIos,_Undefined
 */
enum class ConnectedDeviceTypes(private val value: kotlin.String) {
    /**
     * Each constructor argument is stored in the private value field and is read back only through
     * toString. Renaming a constant without changing its string, or the reverse, makes name and
     * toString disagree.
     */
    Visio("Visio"),
    Minimal("Minimal"),
    BoltIn("BoltIn"),
    Nic("Nic"),
    VisioWow("VisioWow"),
    VisioSelf("VisioSelf"),
    WellnessExpert("WellnessExpert"),
    MyWellnessDeviceReader("MyWellnessDeviceReader"),
    MyWellnessLink("MyWellnessLink"),
    UnitySelf("UnitySelf"),
    UnityTvTouch("UnityTvTouch"),
    UnityMusicTouch("UnityMusicTouch"),
    UnityStrength("UnityStrength"),
    SkillBike("SkillBike"),
    SkillRun("SkillRun"),
    UnityStrengthArtisCircuit("UnityStrengthArtisCircuit"),
    VisioWowArtisCircuit("VisioWowArtisCircuit"),
    GcLive("GcLive"),
    SolnotorBike("SolnotorBike"),
    SolnotorRun("SolnotorRun"),
    MyRower("MyRower"),
    AtHome360Bike("AtHome360Bike"),
    AtHome360Run("AtHome360Run"),
    AtHome360Skillrow("AtHome360Skillrow"),
    AtHome360Punch("AtHome360Punch"),
    UnityBioStrength("UnityBioStrength"),
    UnitySelfArtisCircuit("UnitySelfArtisCircuit"),
    UnityCoach("UnityCoach"),
    UnitySelfCoach("UnitySelfCoach"),
    MyRun("MyRun"),
    UnityBioCircuit10("UnityBioCircuit10"),
    UnityBioStrength10("UnityBioStrength10"),
    UnityBioCircuitFree10("UnityBioCircuitFree10"),
    UnityBioStrengthREV("UnityBioStrengthREV"),
    SolnotorRide("SolnotorRide"),
    MyCycle("MyCycle"),
    MyElliptical("MyElliptical"),
    EndUserWebSite("EndUserWebSite"),
    ThirdPartyDeviceReader("ThirdPartyDeviceReader"),
    VisioSelfCustom("VisioSelfCustom"),
    IpadFormaApp("IpadFormaApp"),
    IpadMyRunApp("IpadMyRunApp"),
    GroupCycleConsole("GroupCycleConsole"),
    SkillMillConsole("SkillMillConsole"),
    SkillRowConsole("SkillRowConsole"),
    AndroidMyRunApp("AndroidMyRunApp"),
    SolnotorApp("SolnotorApp"),
    SpintrainerApp("SpintrainerApp"),
    TrainingApp("TrainingApp"),
    TvWall("TvWall"),
    MywellnessAppAndroid("MywellnessAppAndroid"),
    MywellnessAppIos("MywellnessAppIos"),
    /**
     * The semicolon after the last constant ends the entry list; it is required because the class
     * body goes on with a member function.
     */
    _Undefined("_Undefined");


    /**
     * Returns the stored string rather than the constant name. Text built from toString therefore
     * stays the same when a constant is renamed, as long as its string is left unchanged.
     */
    override fun toString(): kotlin.String =
            value
}
