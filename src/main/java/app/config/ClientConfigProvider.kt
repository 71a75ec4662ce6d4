package app.config

/**
 * The type that app.mapping.Marker (Marker2.kt) carries; it declares no members, and nothing in the
 * tree calls any on it.
 */
interface ClientConfigProvider
