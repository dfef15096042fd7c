// A stand-in for the company's sign-in servers (see the README): AuthWebService, AuthGuestWebService
// and the sign-in checks of UserWebService and CardWebService. It accepts the customers with an
// account (State.account: the demo customer of data.json and those signed up) and refuses anything else.
package server

import com.google.gson.JsonObject
import java.time.LocalDateTime

class AuthRoutes(private val state: State) {
    private fun tokens(customer: JsonObject, access: String, refresh: String, deviceId: String): JsonObject {
        val o = JsonObject()
        // The app reads expires_in and refresh_token_expires_in as strings.
        o.addProperty("access_token", access)
        o.addProperty("token_type", "Bearer")
        o.addProperty("expires_in", "3600")
        o.addProperty("refresh_token", refresh)
        o.addProperty("refresh_token_expires_in", "86400")
        o.addProperty("deviceIdIsValid", customer.getAsJsonArray("dispositivos").any { it.asString == deviceId })
        o.addProperty("access_token_web", access)
        o.addProperty("permissaoCompraOnline", customer.get("permissaoCompraOnline")?.asBoolean ?: false)
        return o
    }

    private fun login(call: Call): Reply {
        val body = call.obj()
        required(body, "userName", "password")
        val account = state.account(digits(body.str("userName")))
        if (account == null || body.str("password") != account.str("senha")) return fail(400, "CPF ou senha inválidos.")
        val (access, refresh) = state.openSession(account.str("cpf"))
        return ok(tokens(account, access, refresh, body.str("deviceId")))
    }

    /** Renews a session by its refresh token; the answer is the bare token object, not wrapped. */
    private fun refresh(call: Call): Reply {
        val body = call.obj()
        val old = state.refreshTokens.remove(body.str("RefreshToken")) ?: return fail(401, "Sessão expirada.")
        val account = state.sessions.remove(old)?.let(state::account) ?: return fail(401, "Sessão expirada.")
        val (access, refresh) = state.openSession(account.str("cpf"))
        return Reply(200, tokens(account, access, refresh, body.str("DeviceId")))
    }

    private fun guest(call: Call): Reply {
        val body = call.obj()
        if (call.headers["g-recaptcha-response"].isNullOrBlank()) return fail(400, "Captcha inválido.")
        val cpf = digits(body.str("cpf"))
        // The person's situation code (CodeType): 7, a digital user with an app password and the card (State.account);
        // 3, one the sign-up created, with no card (as the app marks a new account), or 6, a site customer whose
        // app password took the place of the site's (the update); 5, a site customer who must update the password for
        // the app (siteCustomers); 4, a card request under way (cardRequests); 0, a valid CPF with no account.
        val request = state.objects("cardRequests").firstOrNull { it.str("cpf") == cpf }
        val account = state.account(cpf)
        val situation = when {
            account != null -> account.int("situacao").takeIf { it > 0 } ?: if (cpf == state.customer.str("cpf")) 7 else 3
            siteCustomer(cpf) != null -> 5
            request != null -> 4
            validCpf(cpf) -> 0
            else -> return fail(400, "CPF inválido.")
        }
        state.lastGuestCpf = cpf
        val o = JsonObject()
        o.addProperty("token", state.openSession(cpf).first)
        o.addProperty("expiracao", LocalDateTime.now().plusHours(1).toString())
        o.addProperty("situacao", situation)
        o.add("idSolicitacao", request?.get("idSolicitacao") ?: com.google.gson.JsonNull.INSTANCE)
        return ok(o)
    }

    private fun siteCustomer(cpf: String): JsonObject? = state.objects("siteCustomers").firstOrNull { it.str("cpf") == cpf }

    /** A CPF's two check digits (modulo 11), and not all digits alike. */
    private fun validCpf(cpf: String): Boolean {
        if (cpf.length != 11 || cpf.all { it == cpf[0] }) return false
        fun check(n: Int) = (0 until n).sumOf { (cpf[it] - '0') * (n + 1 - it) }.let { if (it * 10 % 11 == 10) 0 else it * 10 % 11 }
        return check(9) == cpf[9] - '0' && check(10) == cpf[10] - '0'
    }

    /** The site's e-mail code for a site customer's password update, sent to the e-mail of the CPF last given for access. */
    private fun sendSiteCode(call: Call): Reply {
        val cpf = call.token?.let { state.sessions[it] } ?: state.lastGuestCpf
        val person = siteCustomer(cpf) ?: return fail(404, "Cadastro do site não encontrado.")
        if (person.str("email").isBlank()) return fail(400, "Nenhum e-mail cadastrado no site.")
        return newCode(person.str("email"))
    }

    /** The site password (EcommerceRequest): the signed-in customer's, else that of the site customer last given for access. */
    private fun verifySitePassword(call: Call): Reply {
        val cpf = call.token?.let { state.sessions[it] }
        val person = cpf?.let(state::account) ?: siteCustomer(cpf ?: state.lastGuestCpf)
        if (person == null) return fail(401, "Sessão expirada. Entre novamente.")
        if (call.obj().str("Senha") != person.str("senha")) return fail(400, "Senha incorreta.")
        return ok(true)
    }

    private fun addDevice(call: Call): Reply {
        val devices = state.signedIn(call).getAsJsonArray("dispositivos")
        val body = call.obj()
        required(body, "identificador")
        if (devices.none { it.asString == body.str("identificador") }) devices.add(body.str("identificador"))
        return ok(true)
    }

    private fun verifyCard(call: Call): Reply {
        val right = call.obj().str("senha") == state.signedIn(call).str("senhaCartao")
        val o = JsonObject()
        o.addProperty("situacao", if (right) "OK" else "SENHA_INVALIDA")
        o.addProperty("mensagem", if (right) "Senha confirmada." else "Senha incorreta.")
        return if (right) ok(o) else fail(400, "Senha incorreta.")
    }

    /** Confirmation codes sent by e-mail or SMS: the stand-in prints each code on its console. */
    private val codes = HashMap<String, String>()

    /** The contact each code went to, which a resend names again. */
    private val contacts = HashMap<String, String>()

    private fun sendCode(call: Call, contact: String): Reply {
        state.signedIn(call)
        return newCode(contact)
    }

    /** A fresh code for [contact], under a new [guid] or again under the one a resend names. */
    private fun newCode(contact: String, guid: String = java.util.UUID.randomUUID().toString()): Reply {
        codes[guid] = (100000 + java.util.Random().nextInt(900000)).toString()
        contacts[guid] = contact
        println("server: code ${codes[guid]} sent to $contact (guid $guid)")
        val o = JsonObject()
        o.addProperty("guid", guid)
        o.addProperty("contato", contact)
        return ok(o)
    }

    /** A code to the phone or e-mail a customer types (ContactRequest), before any session or in the e-mail form. */
    private fun codeToContact(call: Call): Reply {
        val body = call.obj()
        required(body, "contact")
        return newCode(body.str("contact"))
    }

    /**
     * A security contact (SecurityContactRequest): a code sent to the new [contact] the customer typed, by e-mail to an
     * address, by SMS to a phone number (10 or 11 digits).
     */
    private fun sendToContact(call: Call, email: Boolean): Reply {
        val body = call.obj()
        required(body, "contact")
        val contact = body.str("contact")
        if (email && "@" !in contact) return fail(400, "E-mail inválido.")
        if (!email && ("@" in contact || contact.count(Char::isDigit) !in 10..11)) return fail(400, "Celular inválido.")
        return sendCode(call, contact)
    }

    private fun resend(call: Call): Reply {
        val guid = call.obj().str("guidCodigo")
        return newCode(contacts[guid] ?: return fail(404, "Código não encontrado."), guid)
    }

    private fun validateSmsCode(call: Call): Reply {
        val body = call.obj()
        if (codes[body.str("guidCodigo")] != body.str("codigo")) return fail(400, "Código inválido.")
        codes.remove(body.str("guidCodigo"))
        state.accountOf(call)?.addProperty("celularConfirmado", 1)
        val o = JsonObject()
        o.addProperty("statusCodigo", "1")
        o.addProperty("descricao", "Celular confirmado.")
        return ok(o)
    }

    private fun validateEmailCode(call: Call): Reply {
        val body = call.obj()
        if (codes[body.str("guidCodigo")] != body.str("codigo")) return fail(400, "Código inválido.")
        codes.remove(body.str("guidCodigo"))
        state.accountOf(call)?.addProperty("emailConfirmado", true)
        val o = JsonObject()
        o.addProperty("statusCodigo", 1)
        o.addProperty("descricao", "E-mail confirmado.")
        return ok(o)
    }

    /** A new digital (app) password once the code sent to the customer's e-mail or phone is confirmed (guidValidacao); the next sign-in takes it. */
    private fun redefinePassword(call: Call): Reply {
        val body = call.obj()
        required(body, "guidValidacao", "novaSenha")
        val guid = body.str("guidValidacao")
        val contact = contacts[guid]?.takeIf { guid !in codes } ?: return fail(400, "Código não confirmado.")
        val account = state.accounts().firstOrNull { it.str("email") == contact || it.str("celular") == contact }
            ?: return fail(404, "Cadastro não encontrado.")
        if (body.str("novaSenha").length < 6) return fail(400, "A senha deve ter ao menos 6 dígitos.")
        account.addProperty("senha", body.str("novaSenha"))
        contacts.remove(guid)
        return ok(true)
    }

    val routes = listOf(
        Route("POST", "comunicacao/api/Email/Enviar") { c, _ -> newCode(state.signedInOrGuest(c).str("email")) },
        Route("POST", "comunicacao/api/Sms/Enviar") { c, _ -> codeToContact(c) },
        Route("POST", "comunicacao/api/Sms/SolicitarRedefinirSenha") { c, _ -> codeToContact(c) },
        Route("POST", "comunicacao/api/Email/SolicitarRedefinirSenha") { c, _ -> codeToContact(c) },
        Route("POST", "comunicacao/api/Email/ContatoSegurancaEnviar") { c, _ -> sendToContact(c, email = true) },
        Route("POST", "comunicacao/api/Sms/ContatoSegurancaEnviar") { c, _ -> sendToContact(c, email = false) },
        Route("POST", "comunicacao/api/Email/Reenviar") { c, _ -> resend(c) },
        Route("POST", "comunicacao/api/Sms/Reenviar") { c, _ -> resend(c) },
        Route("POST", "comunicacao/api/Email/ValidarCodigo") { c, _ -> validateEmailCode(c) },
        Route("POST", "comunicacao/api/Sms/ValidarCodigo") { c, _ -> validateSmsCode(c) },
        Route("POST", "agregador-identity/api/v3/Login") { c, _ -> login(c) },
        Route("POST", "identity/Mobile/refresh-token") { c, _ -> refresh(c) },
        Route("POST", "api/v2/sem-senha/app") { c, _ -> guest(c) },
        Route("POST", "usuario/api/UsuarioDispositivo/V2/AdicionarNovoDispositivo") { c, _ -> addDevice(c) },
        Route("POST", "usuario/api/Ecommerce/EnviarEmail") { c, _ -> sendSiteCode(c) },
        Route("POST", "usuario/api/Ecommerce/VerificarSenha") { c, _ -> verifySitePassword(c) },
        Route("POST", "cartaoloja/api/Cliente/VerificarSenha") { c, _ -> verifyCard(c) },
        Route("PUT", "usuario/api/usuario/V2/RedefinirSenhaDigital") { c, _ -> redefinePassword(c) },
    )
}
