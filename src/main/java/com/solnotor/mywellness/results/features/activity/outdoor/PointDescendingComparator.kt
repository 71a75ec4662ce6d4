/*
 * Orders HrZone values by lowerBound, highest first, for the bar chart.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import activity.HrZone

class PointDescendingComparator : Comparator<HrZone> {
    override fun compare(o1: HrZone, o2: HrZone): Int {
        return compareValues(o2.lowerBound, o1.lowerBound)
    }
}
