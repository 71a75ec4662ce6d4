package app.model.measure

/**
 * Represents the Space measure type
 * @property space Int
 */
class SpaceMeasure(val space: Int) : Measure("type_space") {

    /**
     * Empty, but lets companion extension functions be declared for SpaceMeasure.
     */
    companion object

}
