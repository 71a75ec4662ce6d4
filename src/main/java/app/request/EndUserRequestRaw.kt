package app.request

/**
 * The end-user API's calls whose replies are read raw (Retrofit interface); EndUserRawApi wraps it.
 * Its calls come with the services that make them (FacilityService, MeetService).
 */
interface EndUserRequestRaw
