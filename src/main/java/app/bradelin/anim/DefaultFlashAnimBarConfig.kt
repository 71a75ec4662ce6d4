package app.bradelin.anim

/**
 * Concrete subclass adding nothing to the base configuration.
 */
class DefaultFlashAnimBarConfig
// No context is handed to the base class.
protected constructor() : FlashAnimBarConfig(context = null)
