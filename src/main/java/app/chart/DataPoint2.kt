/*
 * One chart sample: an x position and the ordered y values at it.
 */
package app.chart

class DataPoint2(
    val xPoint: Double,
    val values: List<Double>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DataPoint2) return false
        // Double.compareTo makes NaN equal to itself and 0.0 differ from -0.0, which stays
        // consistent with Double.hashCode below.
        if (xPoint.compareTo(o.xPoint) != 0) return false
        return values == o.values
    }

    override fun hashCode(): Int {
        var result = xPoint.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return ("DataPoint("
                + "xPoint=" + xPoint
                + ", values=" + values
                + ")")
    }
}
