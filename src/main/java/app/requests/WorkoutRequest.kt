package app.requests

/**
 * The workout calls of the facility server (Retrofit interface), created by app.client.ApiClient.
 * Its calls come with the services that make them.
 */
interface WorkoutRequest
