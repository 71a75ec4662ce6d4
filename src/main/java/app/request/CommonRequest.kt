package app.request

/**
 * The common calls of the wellness API (Retrofit interface), created by WellnessApi.
 * Its calls come with the services that make them.
 */
interface CommonRequest
