/*
 * Holds one resampling output: the type code, the descriptors naming each value column, and the
 * chart points.
 */
package app.chart

class ChartDataResult(

    val resampleType: Int,

    val propertyDescriptors: List<PropertyDescriptor>,

    val chartPoints: List<DataPoint2>
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ChartDataResult) return false

        // Lists compare element by element, so equal results need matching descriptor and point
        // order.
        if (resampleType != o.resampleType) return false
        if (propertyDescriptors != o.propertyDescriptors) return false
        return chartPoints == o.chartPoints
    }

    override fun hashCode(): Int {
        // The hash folds in the same three fields that equals compares, with multiplier 31.
        var result = resampleType
        result = 31 * result + propertyDescriptors.hashCode()
        result = 31 * result + chartPoints.hashCode()
        return result
    }

    override fun toString(): String {
        return ("ChartDataResult("
                + "resampleType=" + resampleType
                + ", propertyDescriptor=" + propertyDescriptors
                + ", chartPoints=" + chartPoints
                + ")")
    }
}
