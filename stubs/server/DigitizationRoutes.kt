// A stand-in for the company's identity-check servers (see the README): the answers of
// DigitizationWebService. It checks that each upload holds the parts the app sends, keeps a record
// of it and hands out its guid; it judges no face or document.
package server

import com.google.gson.JsonObject
import java.util.UUID

class DigitizationRoutes(private val state: State) {
    private val keys = HashSet<String>()

    private fun received(call: Call, kind: String): Reply {
        // A signed-in customer, or a card requester with no account yet: the CPF of the guest access.
        if (state.accountOf(call) == null && state.lastGuestCpf.isBlank()) state.signedIn(call)
        if (!call.hasFile()) return fail(400, "Envie a imagem.")
        val guid = UUID.randomUUID().toString()
        state.list("documentosRecebidos").add(JsonObject().apply {
            addProperty("guid", guid)
            addProperty("tipo", kind)
        })
        val o = JsonObject()
        o.addProperty("imagemUrl", "http://${call.headers["host"] ?: "127.0.0.1"}/digitalizacao/imagens/$guid.jpg")
        o.addProperty("guid", guid)
        return ok(o)
    }

    private fun authentication(call: Call): Reply {
        state.signedIn(call)
        val key = UUID.randomUUID().toString()
        keys.add(key)
        return ok(JsonObject().apply { addProperty("chave", key) })
    }

    /** The capture's result for a key handed out above: accepted only when the capture says so. */
    private fun confirmCapture(call: Call): Reply {
        state.signedIn(call)
        if (call.part("ChaveAplicacao")?.trim() !in keys) return fail(400, "Chave de autenticação inválida.")
        if (call.part("AcessoValido")?.trim() != "true") return fail(400, "Identidade não confirmada: ${call.part("Causa").orEmpty()}")
        val guid = UUID.randomUUID().toString()
        state.list("documentosRecebidos").add(JsonObject().apply {
            addProperty("guid", guid)
            addProperty("tipo", "captura")
            addProperty("protocolo", call.part("Protocolo").orEmpty())
        })
        val o = JsonObject()
        o.addProperty("imagemUrl", "")
        o.addProperty("guid", guid)
        return ok(o)
    }

    val routes = listOf(
        Route("POST", "ValidarDadosOiti/Autenticacao") { c, _ -> authentication(c) },
        Route("POST", "ValidarDadosOiti/ConfirmarIdentidade") { c, _ -> confirmCapture(c) },
        Route("POST", "ValidarDados/v2/ConfirmarIdentidade") { c, _ ->
            if (c.part("Autenticacao").isNullOrBlank()) fail(400, "Autenticação ausente.") else received(c, "selfie")
        },
        Route("POST", "ValidarDados/ValidarDocumento") { c, _ ->
            val type = c.part("Tipo")
            if (type.isNullOrBlank()) fail(400, "Informe o tipo do documento.") else received(c, "documento $type")
        },
        Route("POST", "ValidarDados/ValidarFace") { c, _ -> received(c, "face") },
    )
}
