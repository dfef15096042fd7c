/*
 * Builds the record sent on the event channel, and the listener that turns the channel's outcome
 * into a coroutine resume.
 */
package io.unico.sdk.security

import java.lang.reflect.Type
import kotlin.coroutines.Continuation

object SecurityRequestFactory {
    fun createRequest(
        apiKey: String,
        host: String,
        headers: Map<String, String>?,
        body: Any?,
        path: String?,
        onExecute: ExecuteListener?,
        type: Type,
    ): SecurityRecord {
        return SecurityRecord(apiKey, host, headers, body, path, onExecute, type)
    }

    /**
     * On success the coroutine resumes with data. On failure, message, code and data are dropped
     * and it resumes with UnicoSecurityException. A continuation may be resumed only once, so the
     * channel must call only one of the two methods, and only once.
     */
    fun createCallback(continuation: Continuation<Any?>): EventListener = object : EventListener {
        override fun onFailure(message: String?, code: Int, data: Any?) {
            continuation.resumeWith(Result.failure(UnicoSecurityException("")))
        }

        override fun onSuccess(message: String?, code: Int, data: Any?) {
            continuation.resumeWith(Result.success(data))
        }
    }
}
