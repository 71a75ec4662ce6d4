package fp

/**
 * What can list the upcoming days a service is booked on (loadDates: today and the 29 days after).
 */
interface UpcomingDatesSource
