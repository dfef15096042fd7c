// A stand-in for the company's servers (see the README): the messaging service's in-app messages, which the app's
// messaging manager fetches once it is registered with in-app fetch on.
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
        val today = state.today()
        val due = state.objects("mensagensInApp").filter {
            !today.isBefore(LocalDate.parse(it.str("inicio"))) && !today.isAfter(LocalDate.parse(it.str("fim"))) &&
                delivered.getOrPut(it.int("id")) { HashSet() }.add(device)
        }
        return ok(due.map { message ->
            JsonObject().apply {
                addProperty("content", message.str("conteudo"))
                add("url", message.get("url") ?: JsonNull.INSTANCE)
                addProperty("viewType", message.str("tipo"))
            }
        })
    }

    val routes = listOf(
        Route("GET", "iam/v1/messages") { c, _ -> messages(c) },
    )
}
