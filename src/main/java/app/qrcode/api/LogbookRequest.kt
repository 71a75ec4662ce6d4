package app.qrcode.api

/**
 * The trainings API's calls on the user's logbook (Retrofit interface), created by app.api.client.ApiClient.
 * The app makes none of them yet.
 */
interface LogbookRequest
