/*
 * Resolves GATT characteristics found on a device into CharacteristicType objects by UUID lookup.
 * Both maps are built once, when the object is first touched, by keying each listed object on its
 * parsed uuid. fromGattCharacteristics reads only the main map, so an object listed only in the
 * legacy map would come back unrecognized. Every object in the legacy list also appears in the
 * main list, so both maps give the same object for those UUIDs.
 */
package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * fromGattCharacteristics keeps input order and length, with one result per input even when UUIDs
 * repeat, and gives an empty list for empty input. Unmatched entries carry the UUID's toString
 * form, which is lowercase hex.
 */
object CharacteristicRegistry {

    /** Maps each GATT characteristic to its known type, or to an unrecognized one carrying its UUID. */
    fun fromGattCharacteristics(
        btGattCharacteristic: List<BluetoothGattCharacteristic>,
    ) = btGattCharacteristic.map { btGattCharacteristic ->
        characteristicsByUuid[btGattCharacteristic.uuid]
            ?: UnrecognizedCharacteristic(
                btGattCharacteristic.uuid.toString()
            )
    }

    /**
     * If two objects share a uuid, associateBy keeps the one listed later, so a later entry
     * replaces an earlier one without any error. Each uuid is parsed from its id here, so a
     * malformed id makes the whole object fail to initialize on first use.
     */
    val characteristicsByUuid: Map<UUID, CharacteristicType> = listOf(
        Gatt2A25Characteristic,
        Gatt2A24Characteristic,
        Gatt2A28Characteristic,
        Gatt2A26Characteristic,
        ExternalCharacteristic05,
        Gatt2A29Characteristic,
        Gatt2A00Characteristic,
        Gatt2A19Characteristic,
        ExternalCharacteristic09,
        TorviToFeature,
        TreadmillData,
        CrossTrainerData,
        Gatt2ACFCharacteristic,
        Gatt2AD0Characteristic,
        RowerData,
        Gatt2AD2Characteristic,
        TrainingStatus2,
        CustomCharacteristicF,
        CustomCharacteristicC,
        Gatt2AD9Characteristic,
        TorviToStatus,
        CustomCharacteristicL,
        CustomCharacteristicJ,
        CustomCharacteristicK,
        CustomCharacteristicD,
        CustomCharacteristicB,
        CustomCharacteristicH,
        CustomCharacteristicI,
        ExternalCharacteristic38,
        ExternalCharacteristic39,
        CurrentTime,
        VendorCharacteristic3b,
        VendorCharacteristic3c,
        VendorCharacteristic3d,
        VendorCharacteristic3e,
        VendorCharacteristic3f,
        Gatt2A8ACharacteristic,
        Gatt2A90Characteristic,
        Gatt2A87Characteristic,
        Gatt2A80Characteristic,
        ExternalCharacteristic23,
        ExternalCharacteristic24,
        Gatt2A98Characteristic,
        Gatt2A8ECharacteristic,
        ExternalCharacteristic27,
        Gatt2A8DCharacteristic,
        Gatt2A92Characteristic,
        Gatt2AA2Characteristic,
        ExternalCharacteristic31,
        ExternalCharacteristic32,
        CustomCharacteristicE,
        CustomCharacteristicG,
        Gatt2A9BCharacteristic,
        Gatt2A9CCharacteristic,
        CustomCharacteristicA, /* 6f26de4b-dcef-4459-9465-931f1b144f00 */
        VendorCharacteristic6f26de4b01,
        VendorCharacteristic6f26de4b02,
        VendorCharacteristic6f26de4b03,
    ).associateBy { it.uuid }

    val legacyCharacteristicsByUuid: Map<UUID, CharacteristicType> = listOf(
        Gatt2A8ACharacteristic,
        Gatt2A90Characteristic,
        Gatt2A87Characteristic,
        Gatt2A80Characteristic,
        ExternalCharacteristic23,
        ExternalCharacteristic24,
        Gatt2A98Characteristic,
        Gatt2A8ECharacteristic,
        ExternalCharacteristic27,
        Gatt2A8DCharacteristic,
        Gatt2A92Characteristic,
        Gatt2AA2Characteristic,
        ExternalCharacteristic31,

        ).associateBy {
        it.uuid
    }
}
