package api.accesscard

/**
 * The calendar calls of the access-card (Exerp) server, created by app.api3.ApiClient.getCalendarApi
 * (Retrofit interface). Nothing in the app calls it yet.
 */
interface CalendarApi
