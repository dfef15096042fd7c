package io.unico.sdk.capture

/** Told of a request's response ([continuationCallback]). */
interface ResponseCallback {
    fun onSuccess(string: String?, id: Int, `object`: Any?)

    fun onFailure(key: String?, id: Int, `object`: Any?)
}
