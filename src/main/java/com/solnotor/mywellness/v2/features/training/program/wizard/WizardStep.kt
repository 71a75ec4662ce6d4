package com.solnotor.mywellness.v2.features.training.program.wizard

/** The pages of the training programme wizard, in the order the user goes through them. */
enum class WizardStep {
    FREQUENCY,
    DURATION,
    LEVEL,
    GOAL
}
