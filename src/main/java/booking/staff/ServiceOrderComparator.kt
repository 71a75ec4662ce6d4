package booking.staff

import comparison.ComparisonUtils
import trainer.TrainerProfile

/**
 * Orders services by urlImage using ComparisonUtils.compareValues.
 */
class ServiceOrderComparator : Comparator<TrainerProfile> {
    override fun compare(o1: TrainerProfile, o2: TrainerProfile): Int {
        return ComparisonUtils.compareValues(o1.urlImage, o2.urlImage)
    }
}
