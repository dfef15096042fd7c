// A stand-in for the company's servers (see the README): the state that the server keeps in
// memory, seeded from data.json, and the sign-in sessions handed out to its customers.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.util.UUID

class State(val data: JsonObject) {
    /** Access token to the customer's CPF, and refresh token to the access token it renews. */
    val sessions = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()

    /** The CPF of the last guest access: the app sends its guest token with no later call, and this stand-in serves one phone. */
    var lastGuestCpf = ""

    val customer: JsonObject get() = data.getAsJsonObject("customer")

    /** The customers with an account: the demo customer of data.json and those the sign-up created ("cadastros"). */
    fun accounts(): List<JsonObject> = listOf(customer) + objects("cadastros")

    fun account(cpf: String): JsonObject? = accounts().firstOrNull { it.str("cpf") == cpf }

    fun list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    fun objects(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

    /** The server's date, data.json's "hoje". */
    fun today(): LocalDate = LocalDate.parse(data.get("hoje").asString)

    /** Whether the period from [start] to [end] (dates, or date-times read by their date) holds the server's date. */
    fun holdsToday(start: String, end: String): Boolean =
        today() in LocalDate.parse(start.take(10))..LocalDate.parse(end.take(10))

    /** Opens a session for [cpf] and gives its access and refresh tokens. */
    fun openSession(cpf: String): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = cpf
        refreshTokens[refresh] = access
        return access to refresh
    }

    /** The customer whose session this call carries, if any. */
    fun accountOf(call: Call): JsonObject? = call.token?.let { sessions[it] }?.let(::account)

    /** The signed-in customer of this call; a call without a valid session is refused with 401. */
    fun signedIn(call: Call): JsonObject {
        return accountOf(call) ?: throw Refused(401, "Sessão expirada. Entre novamente.")
    }

    /** The signed-in customer, else the customer with an account whose CPF was last given for access (a forgotten password). */
    fun signedInOrGuest(call: Call): JsonObject = accountOf(call) ?: account(lastGuestCpf) ?: signedIn(call)

    fun nextId(name: String, key: String): Int = (objects(name).maxOfOrNull { it.int(key) } ?: 0) + 1

    companion object {
        val lock = Any()

        fun load(file: File): State = State(JsonParser.parseString(file.readText()).asJsonObject)
    }
}

fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0

fun JsonObject.dbl(key: String): Double = get(key)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0

fun digits(value: String): String = value.filter { it.isDigit() }

/** The fields of [source] named in [keys], copied into a new object. */
fun JsonObject.pick(vararg keys: String): JsonObject {
    val o = JsonObject()
    keys.forEach { key -> get(key)?.let { o.add(key, it) } }
    return o
}

/** The string fields [keys] of [body], each required to be filled, or the call is refused with 400. */
fun required(body: JsonObject, vararg keys: String) {
    val missing = keys.filter { key -> body.get(key)?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank() }
    if (missing.isNotEmpty()) throw Refused(400, "Preencha: ${missing.joinToString(", ")}")
}

fun JsonElement.copy(): JsonElement = deepCopy()
