/*
 * Builds and holds one decoder object per GATT characteristic UUID, so that characteristic data
 * can later be decoded by looking up its UUID. addCharacteristic must run first for each
 * characteristic. It either puts legacy characteristics in a plain list or picks a
 * BaseCharacteristic subclass from the registry type and stores it under the UUID. getDecoder,
 * findDecoder and getDecoderForUser only read that map. getDecoderForUser also pushes user body
 * values into the body-composition decoder before returning it, and hides decoders that report
 * themselves invalid. Both collections are plain, unsynchronized containers shared by every call.
 */
package app.bluetooth.decoder

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.characteristic.BatteryLevelCharacteristic
import app.ble.characteristic.CrossTrainerDataCharacteristic
import app.ble.characteristic.CurveCharacteristic
import app.ble.characteristic.CustomPhysicalSensorDataCharacteristic
import app.ble.characteristic.DateTimeCharacteristic
import app.ble.characteristic.FlagsCharacteristic
import app.ble.characteristic.IdleCharacteristic
import app.ble.characteristic.IndoorBikeDataCharacteristic
import app.ble.characteristic.MachineStatusCharacteristic
import app.ble.characteristic.NoDataCharacteristic
import app.ble.characteristic.OtaCommandCharacteristic
import app.ble.characteristic.PassiveCharacteristic
import app.ble.characteristic.ReservedCharacteristic
import app.ble.characteristic.RowerDataCharacteristic
import app.ble.characteristic.RowerStateCharacteristic
import app.ble.characteristic.SkippedCharacteristic
import app.ble.characteristic.StatusCharacteristic
import app.ble.characteristic.StringCharacteristic
import app.ble.characteristic.TotalLengthCharacteristic
import app.ble.characteristic.TrainingStatusCharacteristic
import app.ble.characteristic.TreadmillDataCharacteristic
import app.ble.characteristic.UnknownCharacteristic
import app.ble.characteristic.UnusedCharacteristic
import app.ble.decoder.custom.CustomCharacteristicEDecoder
import app.ble.decoder.custom.CustomCharacteristicGDecoder
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.CharacteristicRegistry
import app.ble.gatt.CharacteristicType
import app.ble.gatt.CustomCharacteristicB
import app.ble.gatt.CustomCharacteristicC
import app.ble.gatt.CustomCharacteristicD
import app.ble.gatt.CustomCharacteristicE
import app.ble.gatt.CustomCharacteristicF
import app.ble.gatt.CustomCharacteristicG
import app.ble.gatt.CustomCharacteristicH
import app.ble.gatt.CustomCharacteristicI
import app.ble.gatt.CustomCharacteristicJ
import app.ble.gatt.CustomCharacteristicK
import app.ble.gatt.CustomCharacteristicL
import app.ble.gatt.ExternalCharacteristic05
import app.ble.gatt.ExternalCharacteristic38
import app.ble.gatt.ExternalCharacteristic39
import app.ble.gatt.TorviToFeature
import app.ble.gatt.TorviToStatus
import app.ble.gatt.Gatt2A00Characteristic
import app.ble.gatt.Gatt2A19Characteristic
import app.ble.gatt.Gatt2A24Characteristic
import app.ble.gatt.Gatt2A25Characteristic
import app.ble.gatt.Gatt2A26Characteristic
import app.ble.gatt.Gatt2A28Characteristic
import app.ble.gatt.Gatt2A29Characteristic
import app.ble.gatt.Gatt2A9CCharacteristic
import app.ble.gatt.Gatt2AD0Characteristic
import app.ble.gatt.Gatt2AD2Characteristic
import app.ble.gatt.Gatt2AD9Characteristic
import app.ble.gatt.Gatt2ACFCharacteristic
import app.ble.gatt.CurrentTime
import app.ble.gatt.RowerData
import app.ble.gatt.TrainingStatus2
import app.ble.gatt.TreadmillData
import app.ble.gatt.VendorCharacteristic3b
import app.ble.gatt.VendorCharacteristic3c
import app.ble.gatt.VendorCharacteristic3d
import app.ble.gatt.VendorCharacteristic3e
import app.ble.gatt.VendorCharacteristic3f
import app.ble.gatt.CrossTrainerData
import app.dumbbells.DumbbellsCalibrationParser
import app.dumbbells.DumbbellsControlPointParser
import app.dumbbells.DumbbellsMovementDataParser
import app.dumbbells.DumbbellsMovementTypeParser
import app.dumbbells.DumbbellsWeightLoadParser
import app.bodycomposition2.BodyCompositionCharacteristic
import app.logging.AppLogger
import com.solnotor.sdk.fitnessmachineservice.characteristics.CrossTrainerDataCharacteristicDecoder
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import java.util.UUID

class CharacteristicDecoders {

    /**
     * Keyed by characteristic UUID. A LinkedHashMap keeps insertion order, and adding a second
     * characteristic with the same UUID replaces the earlier decoder.
     */
    private val decoders = LinkedHashMap<UUID, BaseCharacteristic<*>>()
    /**
     * Receives only characteristics whose UUID is in the legacy set. These get no entry in
     * decoders, so the lookups below find nothing for them unless the same UUID was stored there
     * earlier.
     */
    private val characteristics: MutableList<BluetoothGattCharacteristic> = ArrayList()

    fun addCharacteristic(characteristic: BluetoothGattCharacteristic) {
        AppLogger.instance.debug("addCharacteristic ${characteristic.uuid}")
       // The legacy check runs first, so a UUID found in both legacyCharacteristicsByUuid and
       // characteristicsByUuid is treated as legacy and gets no decoder.
       if (CharacteristicRegistry.legacyCharacteristicsByUuid.contains(characteristic.uuid)) {
            characteristics.add(characteristic)
        } else {
            // Null when the registry has no entry for this UUID. Null equals none of the types
            // below, so it falls through to UnknownCharacteristic, and every non-legacy
            // characteristic ends up with some decoder.
            val type: CharacteristicType? = CharacteristicRegistry.characteristicsByUuid[characteristic.uuid]
            decoders[characteristic.uuid] =
                when {
                    // All of these registry types share the StringCharacteristic decoder class,
                    // with one new instance per characteristic.
                    type == Gatt2A28Characteristic
                            || type == ExternalCharacteristic05
                            || type == Gatt2A26Characteristic
                            || type == Gatt2A29Characteristic
                            || type == Gatt2A25Characteristic
                            || type == Gatt2A24Characteristic
                            || type == Gatt2A00Characteristic
                            || type == CustomCharacteristicJ -> {
                        StringCharacteristic(characteristic)
                    }
                    type == TorviToFeature ->
                        IdleCharacteristic(characteristic)
                    type == Gatt2AD9Characteristic ->
                        StatusCharacteristic(characteristic)
                    type == TorviToStatus -> {
                        MachineStatusCharacteristic(characteristic)
                    }
                    // TreadmillData is handled by CrossTrainerDataCharacteristic, while
                    // CrossTrainerData uses the SDK's CrossTrainerDataCharacteristicDecoder.
                    type == TreadmillData ->
                        CrossTrainerDataCharacteristic(characteristic)
                    type == CrossTrainerData -> {
                        CrossTrainerDataCharacteristicDecoder(characteristic)
                    }
                    type == Gatt2A19Characteristic ->
                        BatteryLevelCharacteristic(characteristic)
                    type == CurrentTime ->
                        DateTimeCharacteristic(characteristic)
                    type == CustomCharacteristicF ->
                        CurveCharacteristic(characteristic)
                    type == CustomCharacteristicK ->
                        CustomPhysicalSensorDataCharacteristic(characteristic)
                    // Each of the five vendor types, 3b to 3f, gets its own dumbbells parser.
                    type == VendorCharacteristic3e ->
                        DumbbellsControlPointParser(characteristic)
                    type == VendorCharacteristic3b ->
                        DumbbellsMovementDataParser(characteristic)
                    type == VendorCharacteristic3f ->
                        DumbbellsMovementTypeParser(characteristic)
                    type == VendorCharacteristic3c ->
                        DumbbellsCalibrationParser(characteristic)
                    type == VendorCharacteristic3d ->
                        DumbbellsWeightLoadParser(characteristic)
                    type == Gatt2AD2Characteristic ->
                        IndoorBikeDataCharacteristic(characteristic)
                    type == CustomCharacteristicB ->
                        OtaCommandCharacteristic(characteristic)
                    type == CustomCharacteristicD ->
                        NoDataCharacteristic(characteristic)
                    type == RowerData ->
                        RowerDataCharacteristic(characteristic)
                    type == CustomCharacteristicL ->
                        RowerStateCharacteristic(characteristic)
                    type == Gatt2AD0Characteristic ->
                        ReservedCharacteristic(characteristic)
                    type == Gatt2ACFCharacteristic ->
                        PassiveCharacteristic(characteristic)
                    type == CustomCharacteristicC ->
                        TotalLengthCharacteristic(characteristic)
                    type == TrainingStatus2 ->
                        TrainingStatusCharacteristic(characteristic)
                    type == TreadmillData ->
                        CrossTrainerDataCharacteristic(characteristic)
                    type == CustomCharacteristicE -> {
                        CustomCharacteristicEDecoder(characteristic)
                    }
                    type == CustomCharacteristicG -> {
                        CustomCharacteristicGDecoder(characteristic)
                    }
                    type == CustomCharacteristicH ->
                        UnusedCharacteristic(characteristic)
                    type == CustomCharacteristicI ->
                        SkippedCharacteristic(characteristic)
                    type == ExternalCharacteristic38 ->
                        FlagsCharacteristic(characteristic)
                    type == ExternalCharacteristic39 ->
                        TreadmillDataCharacteristic(characteristic)
                    // This mapping must stay BodyCompositionCharacteristic, because
                    // getDecoderForUser casts whatever decoder is stored for this UUID to that
                    // class.
                    type == Gatt2A9CCharacteristic ->
                        BodyCompositionCharacteristic(characteristic)
                    else -> UnknownCharacteristic(characteristic)
                }
        }
    }

    /**
     * Returns the stored decoder for this characteristic's UUID, or null when none is stored or
     * its isValid() is false. For the body-composition decoder, the user values are set on the
     * same stored instance that every caller receives.
     */
    fun getDecoderForUser(
        characteristic: BluetoothGattCharacteristic,
        userData: UserData?
    ): BaseCharacteristic<*>? {
        // The UUID check reads the decoder's own characteristic, not the argument. If the decoder
        // holds no characteristic, the safe call gives null, the comparison fails, and no user
        // values are set.
        return decoders[characteristic.uuid]?.let { decoder ->
            // Body composition decoding needs the user's age, height and gender
            if (decoder.characteristic?.uuid == Gatt2A9CCharacteristic.uuid) {
                (decoder as BodyCompositionCharacteristic).let { d ->
                    d.setAge(userData?.age ?: 30)        // age
                    // Missing user data or missing fields fall back to age 30 and height 180. The
                    // cast relies on addCharacteristic having made a
                    // BodyCompositionCharacteristic for this UUID.
                    d.setHeight(userData?.height ?: 180)       // height
                    // The value is 0 only for FEMALE. Any other gender, a null gender or null
                    // userData all give 1.
                    d.setGender(if (userData?.gender == UserData.Gender.FEMALE) 0 else 1)
                }
            }
            // The isValid() filter runs only after the setters above, so the body-composition
            // decoder is checked with the user values already in place.
            decoder
        }?.takeIf { it.isValid() }
    }

    /**
     * UUID.fromString throws IllegalArgumentException when the string is not in UUID form.
     * Otherwise this is the same raw lookup as findDecoder.
     */
    fun getDecoder(uuid: String): BaseCharacteristic<*>? {
        return decoders[UUID.fromString(uuid)]
    }

    /**
     * Returns the raw map entry without the isValid() filter or the user values that
     * getDecoderForUser applies.
     */
    fun findDecoder(uuid: UUID): BaseCharacteristic<*>? {
        return decoders[uuid]
    }

}
