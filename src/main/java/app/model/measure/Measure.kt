package app.model.measure

/**
 * represents an abstract activity measure
 */
abstract class Measure(val type : String)
