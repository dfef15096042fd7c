package app.di3

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points every web-service client at the stand-in server of stubs/server on this
 * machine: when the system property [PROPERTY] holds a URL (e.g. http://127.0.0.1:8089), each request
 * keeps its path and query and goes to that URL's scheme, host and port instead. Unset, requests
 * go where the web services name them.
 */
class LocalServerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val target = System.getProperty(PROPERTY)?.trim()?.toHttpUrlOrNull()
            ?: return chain.proceed(chain.request())
        val request = chain.request()
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "app.server.url"
    }
}
