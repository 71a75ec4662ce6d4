package booking.staff

import trainer.TrainerProfile

/**
 * Orders services by their sort order using kotlin.comparisons.compareValues.
 */
class ServiceOrderComparator : Comparator<TrainerProfile> {
    override fun compare(o1: TrainerProfile, o2: TrainerProfile): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
