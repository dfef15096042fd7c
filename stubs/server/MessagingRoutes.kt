// A stand-in for the company's servers (see the README): the messaging service's in-app messages, which the app's
// messaging manager fetches once it is registered with in-app fetch on, and its message center's messages.
package server

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate

class MessagingRoutes(private val state: State) {
    /** The devices each message (by id) was handed to. */
    private val delivered = HashMap<Int, MutableSet<String>>()

    /** The in-app messages of data.json whose period holds the server's date and that the device was not handed yet. */
    private fun messages(call: Call): Reply {
        val device = call.q("deviceId")?.takeIf { it.isNotBlank() } ?: return fail(400, "Informe o dispositivo.")
        val due = state.objects("mensagensInApp").filter {
            state.holdsToday(it.str("inicio"), it.str("fim")) && delivered.getOrPut(it.int("id")) { HashSet() }.add(device)
        }
        return ok(due.map { message ->
            JsonObject().apply {
                addProperty("content", message.str("conteudo"))
                add("url", message.get("url") ?: JsonNull.INSTANCE)
                addProperty("viewType", message.str("tipo"))
            }
        })
    }

    /** The devices that opened each message center message (by id). */
    private val opened = HashMap<Int, MutableSet<String>>()

    /** The message center's messages of data.json sent by the server's date, newest first, each saying whether the device opened it. */
    private fun centerMessages(call: Call): Reply {
        val device = call.q("deviceId")?.takeIf { it.isNotBlank() } ?: return fail(400, "Informe o dispositivo.")
        val sent = state.objects("mensagensCentral").filter { !LocalDate.parse(it.str("envio").take(10)).isAfter(state.today()) }
        return ok(sent.sortedByDescending { it.str("envio") }.map { message ->
            JsonObject().apply {
                addProperty("id", message.str("id"))
                addProperty("subject", message.str("assunto"))
                addProperty("message", message.str("mensagem"))
                add("deeplinkUrl", message.get("link") ?: JsonNull.INSTANCE)
                addProperty("sentTimestamp", message.str("envio"))
                addProperty("read", opened[message.int("id")]?.contains(device) == true)
            }
        })
    }

    /** Records that the device opened the message center message of the query's id. */
    private fun openMessage(call: Call): Reply {
        val device = call.q("deviceId")?.takeIf { it.isNotBlank() } ?: return fail(400, "Informe o dispositivo.")
        val message = state.objects("mensagensCentral").firstOrNull { it.str("id") == call.q("id") }
            ?: return fail(404, "Mensagem não encontrada.")
        opened.getOrPut(message.int("id")) { HashSet() }.add(device)
        return ok(true)
    }

    val routes = listOf(
        Route("GET", "iam/v1/messages") { c, _ -> messages(c) },
        Route("GET", "iam/v1/messagecenter") { c, _ -> centerMessages(c) },
        Route("POST", "iam/v1/messagecenter/read") { c, _ -> openMessage(c) },
    )
}
