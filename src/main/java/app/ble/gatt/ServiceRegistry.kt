/*
 * Indexes the known service objects by parsed UUID, built once on first access. If two entries
 * shared a UUID, associateBy would keep the one listed later.
 */
package app.ble.gatt

import java.util.UUID

object ServiceRegistry {
    val servicesByUuid: Map<UUID, ServiceUuid> = listOf(
        ExternalService01,
        ExternalService02,
        BatteryServiceType,
        BodyCompositionService,
        TorviToService,
        CustomServiceD,
        ExternalService04,
        CustomServiceA,
        CustomServiceB,
        RscServiceType,
        ExternalService06,
        DumbbellsServiceType,
        CustomServiceC,
        HeartRateServiceType,
        SolnotorServiceType,
    ).associateBy { it.uuid }
}
