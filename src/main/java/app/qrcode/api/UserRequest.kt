package app.qrcode.api

/**
 * The trainings API's calls on the user's own data (Retrofit interface), created by app.api.client.ApiClient.
 * The app makes none of them yet.
 */
interface UserRequest
