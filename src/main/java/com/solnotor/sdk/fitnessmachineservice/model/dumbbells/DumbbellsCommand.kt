/*
 * Lists the dumbbell command codes, each tagged as a write or a read. Where a command has both
 * forms, the read code is the write code plus 128, as with STATE_WRITE 2 and STATE_READ 130.
 * APP_INFO, BATTERY_VOLTAGE and FW_VERSION are reads that lack that added 128.
 */
package com.solnotor.sdk.fitnessmachineservice.model.dumbbells

enum class DumbbellsCommand(val value: Int, val type: DumbbellsCommandType) {
    ACK(0, DumbbellsCommandType.WRITE),
    STATE_WRITE(2, DumbbellsCommandType.WRITE),
    STATE_READ(130, DumbbellsCommandType.READ),
    RESTART(3, DumbbellsCommandType.WRITE),
    APP_INFO(4, DumbbellsCommandType.READ),
    BATTERY_VOLTAGE(8, DumbbellsCommandType.READ),
    CHECK_UP(137, DumbbellsCommandType.READ),
    FW_VERSION(10, DumbbellsCommandType.READ),
    TIME_WRITE(11, DumbbellsCommandType.WRITE),
    TIME_READ(139, DumbbellsCommandType.READ),
    BLE_NAME_WRITE(12, DumbbellsCommandType.WRITE),
    BLE_NAME_READ(140, DumbbellsCommandType.READ),
    DEVICE_ID(142, DumbbellsCommandType.READ),
    MEM_CONTROL_WRITE(32, DumbbellsCommandType.WRITE),
    MEM_CONTROL_READ(160, DumbbellsCommandType.READ),
    MEM_FILE_INFO(161, DumbbellsCommandType.READ),
    MEM_FILE_DOWNLOAD(34, DumbbellsCommandType.WRITE),
    LED(18, DumbbellsCommandType.WRITE),
    RESET_REPETITION_COUNTER(38, DumbbellsCommandType.WRITE)
}
