/*
 * Sends a BindRequest through an HttpURLConnection wrapped by Firebase Performance, against a base
 * URL set fluently with setBaseUrl. execute builds the URL and sets the method and headers. It
 * writes a JSON body for POST, PUT and PATCH, reads the response text, and parses it with Gson
 * into service.type(). I/O and parse failures are printed or absorbed instead of thrown. If no
 * response was read, code stays 0 and message stays empty.
 */
package io.unico.sdk.capture

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets

class HttpRequestClient {
    /**
     * If this was never set, the URL string starts with "null", which URL rejects; the request is
     * then skipped.
     */
    private var baseUrl: String? = null

    fun setBaseUrl(url: String?): HttpRequestClient {
        baseUrl = url
        return this
    }

    fun request(service: BindRequest): ServiceResult = execute(service)

    private fun execute(service: BindRequest): ServiceResult {
        var code = 0
        var message = ""
        var rawBody = ""
        try {
            val url = buildUrl(service)
            // A null URL skips the whole exchange, so the defaults are returned.
            val connection = url?.let { FirebasePerfUrlConnection.instrument(it.openConnection()) as HttpURLConnection? }
            if (connection != null) {
                connection.requestMethod = service.method()

                applyHeaders(connection, service)
                writeBody(connection, service)

                // Reading responseCode sends the request if writing a body has not already done
                // so.
                code = connection.responseCode
                message = connection.responseMessage
                rawBody = readBody(connection)
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Parsing runs even after a failed exchange. Any parse exception yields an empty-string
        // payload with the status values gathered so far.
        return try {
            val payload = Gson().fromJson(rawBody, service.type())
            ServiceResult(code, message, payload)
        } catch (ex: Exception) {
            ServiceResult(code, message, "")
        }
    }

    private fun applyHeaders(connection: HttpURLConnection, service: BindRequest) {
        try {
            val headers = service.headers()
            if (headers != null) {
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun writeBody(connection: HttpURLConnection, service: BindRequest) {
        val method = service.method()
        // Other methods return here and never open the output stream.
        val pushing = method == HttpMethod.POST.value() || method == HttpMethod.PUT.value() || method == HttpMethod.PATCH.value()
        if (!pushing) return
        try {
            connection.outputStream.use { out ->
                val json = service.body() ?: toJson(service.bodyObject())
                val data = json.toByteArray(StandardCharsets.UTF_8)
                out.write(data, 0, data.size)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun buildUrl(service: BindRequest): URL? {
        return try {
            var full = baseUrl + service.path()
            val param = service.pathParam()
            if (param != null) {
                full = resolve(full, service.pathParam())
            }
            URL(full)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            null
        }
    }

    private fun readBody(connection: HttpURLConnection): String {
        val sb = StringBuilder()
        // Codes 100 to 399 read the input stream and codes 400 to 599 read the error stream, which
        // may be null. Any other code yields an empty body.
        val reader: BufferedReader? = when (connection.responseCode) {
            in 100..399 -> BufferedReader(InputStreamReader(connection.inputStream))
            in 400..599 -> connection.errorStream?.let { BufferedReader(InputStreamReader(it)) }
            else -> null
        }
        while (true) {
            val line = reader?.readLine() ?: break
            // Lines are trimmed and joined with no separator, so the JSON text "{\n  \"a\": 1\n}"
            // becomes "{\"a\": 1}".
            sb.append(line.trim { it <= ' ' })
        }
        return sb.toString()
    }

    private fun resolve(path: String, param: PathParam?): String {
        if (param != null) {
            // String.replace substitutes every occurrence of the placeholder, not just the first.
            return path.replace("{" + param.key() + "}", param.value())
        }
        return path
    }

    companion object {
        /**
         * A new Gson instance is created on each call.
         */
        private fun toJson(value: Any?): String = Gson().toJson(value)
    }
}
