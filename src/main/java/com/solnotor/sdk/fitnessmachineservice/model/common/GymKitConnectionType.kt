package com.solnotor.sdk.fitnessmachineservice.model.common

/**
 * Which phone platform's gym-kit link the machine's sensor reports as connected.
 */
enum class GymKitConnectionType {
    DISCONNECTED, APPLE, SAMSUNG
}
