/*
 * Performs one blocking HTTP call described by a SecurityRecord and returns its status code,
 * message and Gson-parsed body as a TaggedValue. Call withBaseUrl before fetch, because buildUrl
 * prefixes each request path with baseUrl. execute builds the URL, opens an instrumented
 * connection, sets headers, writes a JSON body when the method takes one, then reads the response.
 * IO failures are printed, not thrown.
 */
package io.unico.sdk.security

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import text.StringUtils

class SecurityHttpClient {

    /**
     * Null until withBaseUrl is called.
     */
    private var baseUrl: String? = null

    fun fetch(securityActivity: SecurityRecord): TaggedValue = execute(securityActivity)

    private fun execute(request: SecurityRecord): TaggedValue {
        // Returned as they are when no URL is built or an IOException occurs before the status
        // line arrives.
        var code = 0
        var message = ""
        var body = ""

        try {
            val connection = buildUrl(request)?.let { url ->
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            }

            if (connection != null) {
                connection.requestMethod = request.method

                applyHeaders(connection, request)

                writeBody(connection, request)

                // Headers and body must be set before this, because reading the status completes
                // the request.
                code = connection.responseCode
                message = connection.responseMessage

                try {
                    body = readBody(connection)
                    connection.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        return try {
            // Gson returns null for an empty body, and malformed JSON or a mismatched type falls
            // back to an empty string payload.
            val response = Gson().fromJson<Any>(body, request.responseType)
            TaggedValue(code, message, response)
        } catch (e: Exception) {
            TaggedValue(code, message, "")
        }
    }

    private fun buildUrl(request: SecurityRecord): URL? {
        try {
            val safeBaseUrl: String = baseUrl + request.path
            // Example: baseUrl B and path /d/{id}, with key id and value 42, give B/d/42.
            val reportUrl = request.pathParameter?.let { appendDeviceInfo(safeBaseUrl, it) } ?: safeBaseUrl

            return URL(reportUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return null
    }

    private fun writeBody(connection: HttpURLConnection, record: SecurityRecord) {
        // Only these methods carry a request body
        val isPostRequest: Boolean = when (record.method) {
            SecurityConfig3.POST.methodName,
            SecurityConfig3.PUT.methodName,
            SecurityConfig3.PATCH.methodName -> true
            else -> false
        }

        if (isPostRequest) {
            try {
                connection.outputStream.use { out ->
                    val jsonBody = record.body ?: record.bodyObject.toJson()
                    val jsonBodyBytes = jsonBody.toByteArray(StandardCharsets.UTF_8)
                    out.write(jsonBodyBytes, 0, jsonBodyBytes.size)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun readBody(connection: HttpURLConnection): String {
        val response = StringBuilder()
        var reader: BufferedReader? = null

        // Codes 100 to 399 read the input stream and 400 to 599 read the error stream, which may
        // be null; in that case, or for any other code, the body stays empty.
        when (connection.responseCode) {
            in 100..399 -> reader = BufferedReader(InputStreamReader(connection.inputStream))
            in 400..599 -> reader = connection.errorStream?.let { BufferedReader(InputStreamReader(it)) }
        }

        while (true) {
            val inputLine = reader?.readLine() ?: break
            // Each line is trimmed and the lines are joined without separators, so line breaks are
            // dropped.
            val trimmedInputLine = inputLine.trim { it <= ' ' }
            response.append(trimmedInputLine)
        }

        return response.toString()
    }

    private fun applyHeaders(connection: HttpURLConnection, request: SecurityRecord) {
        // If setting a header throws, for example on a null key, the exception is printed and any
        // remaining headers are not set.
        try {
            request.headers?.forEach { (key, value) ->
                connection.setRequestProperty(key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun appendDeviceInfo(url: String, parameter: PathParameter?): String {
        parameter?.let {
            return StringUtils.replace(url, "{${it.key}}", it.value)
        }
        return url
    }

    private fun Any?.toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Returns this so setup can chain, as in SecurityHttpClient().withBaseUrl(url).fetch(record).
     */
    fun withBaseUrl(url: String?): SecurityHttpClient {
        baseUrl = url
        return this
    }
}
