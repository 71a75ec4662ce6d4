package app.request

/**
 * The family calls of the wellness API (Retrofit interface), created by WellnessApi.
 * Its calls come with the services that make them.
 */
interface FamilyRequest
