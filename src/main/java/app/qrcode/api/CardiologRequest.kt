package app.qrcode.api

/**
 * The trainings API's calls on the cardio logbook (Retrofit interface), created by app.api.client.ApiClient.
 * The app makes none of them yet.
 */
interface CardiologRequest
