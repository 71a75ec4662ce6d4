package app.request

/**
 * The timeline calls of the wellness API (Retrofit interface), created by WellnessApi.
 * Its calls come with the services that make them.
 */
interface TimelineRequest
