package app.net

/** Sends AppLog's HTTP requests (CallbackBridge.request). */
interface HttpRequester
