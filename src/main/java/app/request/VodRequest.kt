package app.request

/**
 * The video-on-demand calls of the wellness API (Retrofit interface), created by WellnessApi.
 * Its calls come with the services that make them.
 */
interface VodRequest
