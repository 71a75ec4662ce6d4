package app.request

/**
 * The end-user API's newer calls (Retrofit interface), exposed by EndUserClient.newApi.
 * Its calls come with the services that make them (FacilityService).
 */
interface EndUserRequestNew
