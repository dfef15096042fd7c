/*
 * Collects request fields through chained setters, then sends one request through RequestClient
 * and suspends until the callback from RequestFactory.callbackFor resumes the caller. The two
 * await methods differ only in the RequestKind label they store as sessionId before the request is
 * built.
 */
package io.unico.sdk.capture

import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PermissionRequestBuilder(
    private val client: RequestClient,
    private val enforcer: RequestFactory,
) : RequestBuilder {
    private var sessionId: String = ""
    private var target: String = ""
    private var extras: Map<String, String> = mutableMapOf()
    private var token: Any = Any()
    private var permission: String? = null


    override fun permission(value: String): RequestBuilder = apply { permission = value }

    override fun extras(map: Map<String, String>): RequestBuilder = apply { extras = map }

    /**
     * The tag goes straight to the client instead of being stored, so it takes effect at once.
     */
    override fun tag(tag: String): RequestBuilder = apply { client.setTag(tag) }

    override fun target(value: String): RequestBuilder = apply { target = value }

    override fun token(value: Any): RequestBuilder = apply { token = value }

    private suspend fun runRequest(type: Type): Any = suspendCoroutine { cont ->
        try {
            client.performRequest(
                RequestFactory.buildRequest(
                    sessionId,
                    target,
                    extras,
                    token,
                    permission,
                    null,
                    type
                ), RequestFactory.callbackFor(cont)
            )
        } catch (e: Exception) {
            // Errors thrown while building or sending the request resume the coroutine
            // exceptionally, so the awaiting caller sees them as thrown.
            cont.resumeWithException(e)
        }
    }

    override suspend fun awaitWithSession(type: Type): Any {
        sessionId = RequestKind.SESSION.label()
        return runRequest(type)
    }

    override suspend fun awaitWithTarget(type: Type): Any {
        sessionId = RequestKind.TARGET.label()
        return runRequest(type)
    }
}
