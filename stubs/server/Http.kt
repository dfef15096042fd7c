// A stand-in for the company's servers (see the README): the request, reply and routing types
// that every handler of this server uses.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder

val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** One request: method, path, query, JSON body (when there is one), and the bearer token. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: JsonElement,
    val token: String?,
    val headers: Map<String, String>,
) {
    fun obj(): JsonObject = if (body.isJsonObject) body.asJsonObject else JsonObject()
    fun q(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value
}

class Reply(val code: Int, val body: JsonElement)

/** The GenericResponse shape that the app reads: result, errors, success. */
fun ok(result: Any?): Reply {
    val o = JsonObject()
    o.add("result", if (result is JsonElement) result else gson.toJsonTree(result))
    o.add("errors", JsonArray())
    o.addProperty("success", true)
    return Reply(200, o)
}

fun fail(code: Int, message: String): Reply {
    val o = JsonObject()
    o.add("result", JsonNull.INSTANCE)
    o.add("errors", JsonArray().apply { add(message) })
    o.addProperty("success", false)
    return Reply(code, o)
}

/** Thrown by a handler to answer with an error; the dispatcher turns it into [fail]. */
class Refused(val code: Int, message: String) : RuntimeException(message)

/**
 * A route matches a request whose path ends in [pattern] (segments in braces match one segment),
 * since the app's base URLs put different prefixes before the same paths.
 */
class Route(val method: String, pattern: String, val handle: (Call, List<String>) -> Reply) {
    private val regex = Regex(
        "(^|.*/)" + pattern.trim('/').split('/').joinToString("/") {
            if (it.startsWith("{")) "([^/]+)" else Regex.escape(it)
        } + "/?$",
    )

    fun match(call: Call): List<String>? =
        if (call.method != method) null else regex.matchEntire(call.path)?.groupValues?.drop(2)
}

class Dispatcher(private val routes: List<Route>) : HttpHandler {
    override fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = read(exchange)
            val found = routes.firstNotNullOfOrNull { route -> route.match(call)?.let { route to it } }
            if (found == null) {
                fail(404, "No endpoint ${call.method} ${call.path}")
            } else {
                synchronized(State.lock) { found.first.handle(call, found.second) }
            }
        } catch (e: Refused) {
            fail(e.code, e.message ?: "")
        } catch (e: Exception) {
            fail(400, "Invalid request: ${e.message}")
        }
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        println("${exchange.requestMethod} ${exchange.requestURI} -> ${reply.code}")
    }

    private fun read(exchange: HttpExchange): Call {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val query = HashMap<String, String>()
        val raw = listOfNotNull(exchange.requestURI.rawQuery, text.takeIf { type.contains("form-urlencoded") })
        raw.flatMap { it.split('&') }.filter { it.isNotEmpty() }.forEach {
            val parts = it.split('=', limit = 2)
            query[URLDecoder.decode(parts[0], "UTF-8")] = URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
        val body = if (text.trim().startsWith("{") || text.trim().startsWith("[")) JsonParser.parseString(text) else JsonNull.INSTANCE
        val auth = exchange.requestHeaders.getFirst("Authorization")
        val headers = exchange.requestHeaders.mapValues { it.value.firstOrNull() ?: "" }.mapKeys { it.key.lowercase() }
        return Call(
            exchange.requestMethod.uppercase(),
            exchange.requestURI.path,
            query,
            body,
            auth?.removePrefix("Bearer ")?.trim(),
            headers,
        )
    }
}
