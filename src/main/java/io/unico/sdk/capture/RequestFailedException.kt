package io.unico.sdk.capture

/** Thrown into the waiting coroutine when a request fails ([continuationCallback]). */
class RequestFailedException(message: String) : Exception(message)
