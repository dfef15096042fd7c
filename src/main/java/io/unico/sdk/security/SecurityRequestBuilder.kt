/*
 * Collects the host, path, headers and body through chained setters, then suspends the caller
 * until the event channel reports an outcome. execute and executeDefault differ only in which
 * SecurityConfig3 entry supplies the API key. route is passed straight to the channel instead of
 * being stored. Fields are read when the request is sent, so the setters must run before either
 * execute call.
 */
package io.unico.sdk.security

import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class SecurityRequestBuilder(
    private val channel: EventChannel,
    private val requestFactory: SecurityRequestFactory,
) : RequestBuilder {

    /**
     * path stays null until it is set, and body starts as a plain Object placeholder.
     */
    private var path: String? = null
    private var apiKey: String = ""
    private var host: String = ""
    private var headers: Map<String, String> = mutableMapOf()
    private var body: Any = Object()

    override fun host(host: String): RequestBuilder {
        this.host = host
        return this
    }

    override fun headers(headers: Map<String, String>): RequestBuilder {
        this.headers = headers
        return this
    }

    override fun path(path: String): RequestBuilder {
        this.path = path
        return this
    }

    override fun route(route: String): RequestBuilder {
        channel.setRoute(route)
        return this
    }

    override suspend fun execute(type: Type): Any? {
        // The key is stored in a field, which sendRequest then reads when it builds the record.
        apiKey = SecurityConfig3.primary.apiKey()
        return sendRequest(type)
    }

    override suspend fun executeDefault(type: Type): Any? {
        apiKey = SecurityConfig3.fallback.apiKey()
        return sendRequest(type)
    }

    override fun body(body: Any): RequestBuilder {
        this.body = body
        return this
    }

    /**
     * The coroutine resumes only through the callback handed to the channel. An exception thrown
     * while the request is built or sent resumes the coroutine with that error, so the caller is
     * not left suspended.
     */
    private suspend fun sendRequest(type: Type): Any? = suspendCoroutine { continuation ->
        try {
            val request = SecurityRequestFactory.createRequest(
                apiKey = apiKey,
                host = host,
                headers = headers,
                body = body,
                path = path,
                onExecute = null,
                type = type,
            )

            val callback = SecurityRequestFactory.createCallback(continuation)
            channel.send(request, callback)
        } catch (error: Exception) {
            continuation.resumeWithException(error)
        }
    }
}
