/*
 * Packs request fields into a Request and turns a response callback into a coroutine resumption,
 * so a suspended caller gets either the response object or an exception.
 */
@file:JvmName("Permissions")

package io.unico.sdk.capture

import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun createRequest(
    method: String,
    path: String,
    headers: Map<String, String>?,
    body: Any?,
    tag: String?,
    config: RequestConfig?,
    responseType: Type,
): Request = Request(method, path, headers, body, tag, config, responseType)

// Bridges the callback-based response into the given continuation.
fun continuationCallback(continuation: Continuation<Any?>): ResponseCallback =
    object : ResponseCallback {
        override fun onSuccess(string: String?, id: Int, `object`: Any?) {
            continuation.resume(`object`)
        }

        override fun onFailure(key: String?, id: Int, `object`: Any?) {
            // The key, id and object passed on failure are not forwarded; only a
            // RequestFailedException reaches the suspended caller.
            continuation.resumeWith(Result.failure(RequestFailedException("")))
        }
    }
