// A stand-in for the company's customer servers (see the README): the my-account answers of
// AccountWebService (delivery addresses), AddressWebService (CEP search), ClientManagementWebService,
// UserWebService and VerifyDataWebService, computed from the signed-in customer (State.account).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers the app's account requests from the shared State. Most handlers first pass the call to
 * state.signedIn. confirmedContacts uses signedInOrGuest instead, and the two CEP searches,
 * verifyEmail and createAccount skip both. A handler then reads or edits the customer's JsonObject
 * or one of State's lists in place, and wraps its answer in ok, or in fail with a status and a
 * Portuguese message. A handler can also end by throwing Refused, from its own checks, fill,
 * address or professionalData's entry. routes binds each handler to an HTTP method and path, and
 * an edit made through State shows up in later calls.
 */
class AccountRoutes(private val state: State) {
    /**
     * Read from State on every use rather than kept, so it always reflects what State.customer
     * gives at that moment.
     */
    private val customer get() = state.customer

    // Delivery addresses: the customer's one group, as MyAddressResponse gives it.
    private fun addresses(call: Call): Reply {
        // The result goes unused: this handler builds its answer from customer.
        state.signedIn(call)
        val group = customer.pick("cpf", "email", "nome", "sobrenome")
        group.addProperty("id", customer.int("idPessoa"))
        // deepCopy keeps the reply from sharing the stored address objects, so nothing done to the
        // reply reaches State.
        group.add("enderecos", state.list("enderecos").deepCopy())
        val o = JsonObject()
        o.add("dados", JsonArray().apply { add(group) })
        // The count is fixed at 1 because the reply always holds the one group built above.
        o.addProperty("totalDados", 1)
        return ok(o)
    }

    /** Copies a request's address fields (numero, estadoNome, estadoUf) into a stored address. */
    private fun fill(address: JsonObject, body: JsonObject) {
        required(body, "apelido", "rua", "numero", "cidade", "cep", "bairro", "estadoUf")
        // The CEP is checked and stored in its digits form, which is also the form the cep search
        // compares against.
        if (digits(body.str("cep")).length != 8) throw Refused(400, "CEP inválido.")
        address.addProperty("apelido", body.str("apelido"))
        address.addProperty("rua", body.str("rua"))
        // The request's numero is stored as numeroCasa. Lower down, estadoNome goes to estado and
        // estadoUf to siglaUf, but estadoNome is not among the required fields.
        address.addProperty("numeroCasa", body.str("numero"))
        address.addProperty("cidade", body.str("cidade"))
        address.addProperty("cep", digits(body.str("cep")))
        address.addProperty("bairro", body.str("bairro"))
        address.addProperty("estado", body.str("estadoNome"))
        address.addProperty("siglaUf", body.str("estadoUf"))
        address.addProperty("complemento", body.str("complemento"))
        address.addProperty("telefone", body.str("telefone"))
    }

    /**
     * Finds a stored address by idEndereco. An unknown id throws Refused 404, which ends the
     * calling handler.
     */
    private fun address(id: Int): JsonObject =
        state.objects("enderecos").firstOrNull { it.int("idEndereco") == id }
            ?: throw Refused(404, "Endereço não encontrado.")

    private fun addAddress(call: Call): Reply {
        state.signedIn(call)
        val address = JsonObject()
        // The id is drawn before fill runs, and the address is only added to the list at the end.
        // If fill refuses the request, the list stays as it was.
        address.addProperty("idEndereco", state.nextId("enderecos", "idEndereco"))
        address.addProperty("idCliente", customer.int("idPessoa"))
        fill(address, call.obj())
        // The flag is computed before the add, so only the first address becomes the default. With
        // an empty list it is true; with two stored addresses it is false.
        address.addProperty("enderecoEntregaPadrao", state.list("enderecos").size() == 0)
        state.list("enderecos").add(address)
        return ok(true)
    }

    private fun updateAddress(call: Call): Reply {
        state.signedIn(call)
        // fill edits the stored object in place, so idEndereco, idCliente and the default flag
        // stay as they were.
        fill(address(call.obj().int("idEndereco")), call.obj())
        return ok(true)
    }

    private fun deleteAddress(call: Call): Reply {
        state.signedIn(call)
        // The address id comes from the query key id. A missing or non-numeric value is refused
        // with 400.
        val address = address(call.q("id")?.toIntOrNull() ?: throw Refused(400, "Informe o endereço."))
        // A default address can be deleted only when it is the last one. The next addAddress then
        // finds an empty list and makes its address the default.
        if (address.get("enderecoEntregaPadrao").asBoolean && state.list("enderecos").size() > 1) {
            return fail(400, "Escolha outro endereço padrão antes de excluir este.")
        }
        state.list("enderecos").remove(address)
        return ok(true)
    }

    private fun mainAddress(call: Call): Reply {
        state.signedIn(call)
        val chosen = address(call.q("idEndereco")?.toIntOrNull() ?: throw Refused(400, "Informe o endereço."))
        // Every address is rewritten, and only the chosen one (by identity) gets true, so exactly
        // one default remains.
        state.objects("enderecos").forEach { it.addProperty("enderecoEntregaPadrao", it === chosen) }
        return ok(true)
    }

    // CEP search over the streets that data.json knows.
    private fun cep(cep: String): Reply {
        // The CEP comes from the path parameter and is compared in its digits form.
        if (digits(cep).length != 8) return fail(400, "CEP inválido.")
        val found = state.objects("ceps").firstOrNull { it.str("cep") == digits(cep) }
            ?: return fail(404, "CEP não encontrado.")
        return ok(found.pick("estado", "cidade", "bairro", "logradouro", "guidCep", "cartaoHabilitado", "uf"))
    }

    private fun cepsByStreet(call: Call): Reply {
        val street = call.q("logradouro")?.trim().orEmpty()
        if (street.length < 3) return fail(400, "Informe ao menos 3 letras do logradouro.")
        // A missing, non-numeric, zero or negative page becomes page 1.
        val page = (call.q("pagina")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        // The match is case-insensitive and looks for the text anywhere in the street name.
        val found = state.objects("ceps").filter { it.str("logradouro").contains(street, true) }
        // Pages hold 10 entries: page 2 drops the first 10 matches and returns matches 11 to 20. A
        // page past the end gives an empty list.
        return ok(found.drop((page - 1) * 10).take(10).map { it.pick("cep", "logradouro") })
    }

    // The customer's own data in the shapes of the several screens that show it.
    private fun loggedPerson(call: Call): Reply {
        val c = state.signedIn(call)
        val home = c.getAsJsonObject("endereco")
        val o = c.pick("idPessoa", "idUsuario", "idEcommerce", "cpf", "nome", "email")
        // Joins street and number into one string, for example "Rua A, 10".
        o.addProperty("endereco", "${home.str("logradouro")}, ${home.str("numero")}")
        o.addProperty("celularNumero", c.str("celular"))
        o.addProperty("cep", home.str("cep"))
        return ok(o)
    }

    private fun simplifiedData(call: Call): Reply {
        val c = state.signedIn(call)
        val home = c.getAsJsonObject("endereco")
        val o = c.pick("dataNascimento", "celular", "email")
        // The registration's full name (the app's fullName): first name and surname.
        o.addProperty("nome", "${c.str("nome")} ${c.str("sobrenome")}".trim())
        // Copies every field of the home address into the reply, next to the personal fields. A
        // home key with the same name as a picked field replaces it, since JsonObject.add
        // overwrites.
        home.entrySet().forEach { (key, value) -> o.add(key, value) }
        return ok(o)
    }

    private fun registrationData(call: Call): Reply {
        val c = state.signedIn(call)
        val home = c.getAsJsonObject("endereco")
        val o = JsonObject()
        o.add("telefone", JsonObject().apply {
            addProperty("telefone", c.str("celular"))
            add("celularConfirmado", c.get("celularConfirmado"))
        })
        o.add("email", c.pick("email", "emailConfirmado"))
        o.add("endereco", home.pick("bairro", "numero", "complemento", "cep").apply {
            addProperty("endereco", home.str("logradouro"))
        })
        // dadosPessoais carries a copy of the professional data (dadosProfissionais), not the
        // personal fields.
        o.add("dadosPessoais", c.getAsJsonObject("dadosProfissionais").deepCopy())
        return ok(o)
    }

    private fun myAccountHome(call: Call): Reply {
        val c = state.signedIn(call)
        // Dates are compared as strings, so newest-first holds only when data is written year
        // first.
        val orders = state.objects("pedidos").filter { it.int("idCliente") == c.int("idPessoa") }.sortedByDescending { it.str("data") }
        val o = JsonObject()
        o.addProperty("nomeCliente", c.str("nome"))
        o.add("pedidosCliente", JsonObject().apply {
            // Lists the three most recent orders, while totalPedidosComprados below counts all of
            // the customer's orders.
            add("pedidos", JsonArray().apply { orders.take(3).forEach { add(lastOrder(it)) } })
            addProperty("totalPedidosComprados", orders.size)
        })
        o.add("urlImagemPerfil", c.get("urlImagemPerfil"))
        // The pulaPula flag comes from data.json's card section, so it is the same for every
        // customer.
        o.add("pulaPula", state.data.getAsJsonObject("cartao").getAsJsonObject("pulaPula").get("clienteHabilitado"))
        return ok(o)
    }

    /** An order as the my-account home lists it: its first product's name and every product's image. */
    private fun lastOrder(order: JsonObject): JsonObject {
        val products = order.getAsJsonArray("produtos").map { it.asJsonObject }
        val o = order.pick("numeroPedidoInterno", "numeroPedido", "data", "status", "statusEnum")
        // An order with no products gets an empty product name and an empty image list.
        o.addProperty("nomeProduto", products.firstOrNull()?.str("nomeProduto") ?: "")
        o.add("urlImagemProduto", JsonArray().apply { products.forEach { add(it.str("urlImagemProduto")) } })
        return o
    }

    private fun profilePicture(call: Call): Reply {
        val c = state.signedIn(call)
        val o = JsonObject()
        // sucesso reports whether a picture URL is stored.
        o.addProperty("sucesso", !c.str("urlImagemPerfil").isEmpty())
        o.add("urlImagemPerfil", c.get("urlImagemPerfil"))
        return ok(o)
    }

    private fun deletePicture(call: Call): Reply {
        // Gson stores a null added value as JsonNull, so the key stays present with a JSON null.
        state.signedIn(call).add("urlImagemPerfil", null)
        return ok(true)
    }

    /** Each contact option with the dates it was last switched on and off ("" while never), as NotificationSettingsResponse reads them. */
    private fun notificationSettings(call: Call): Reply {
        state.signedIn(call)
        return ok(JsonArray().apply {
            customer.getAsJsonArray("notificacoes").forEach { option ->
                add(option.asJsonObject.deepCopy().apply {
                    // Written back through str, so the copy carries both date keys as strings
                    // whatever the stored option holds.
                    addProperty("dataOptIn", str("dataOptIn"))
                    addProperty("dataOptOut", str("dataOptOut"))
                })
            }
        })
    }

    /**
     * The contact channels offered to the customer, switched on or off: the settings screen shows a row for each
     * and takes its on/off state from the notification settings.
     */
    private fun activeChannels(call: Call): Reply {
        state.signedIn(call)
        return ok(customer.getAsJsonArray("notificacoes").map { it.asJsonObject }
            .mapIndexed { index, option -> JsonObject().apply { addProperty("id", index + 1); add("opcao", option.get("idOpcaoContato")) } })
    }

    private fun putNotificationSettings(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        // The body's opcaoContato is matched against each option's idOpcaoContato.
        val option = customer.getAsJsonArray("notificacoes").map { it.asJsonObject }
            .firstOrNull { it.int("idOpcaoContato") == body.int("opcaoContato") }
            ?: return fail(404, "Opção de contato não encontrada.")
        option.addProperty("ativo", body.get("receberNotificacao").asBoolean)
        // Switching on stamps dataOptIn and switching off stamps dataOptOut, and the other date is
        // kept. The stamp is data.json's fixed hoje value, not the clock.
        option.addProperty(if (option.get("ativo").asBoolean) "dataOptIn" else "dataOptOut", state.data.get("hoje").asString)
        return ok(true)
    }

    /** Professional data: each guid must name an entry of data.json's lists. */
    private fun professionalData(call: Call): Reply {
        val c = state.signedIn(call)
        val body = call.obj()
        val data = c.getAsJsonObject("dadosProfissionais")
        // Looks a guid up in the named list of data.json. An unknown guid throws Refused 400.
        fun entry(list: String, guid: String) = state.objects(list).firstOrNull { it.str("guid") == guid }
            ?: throw Refused(400, "Opção inválida: $guid")
        // An empty guid leaves that part of the professional data unchanged.
        if (body.str("guidProfissao").isNotEmpty()) entry("profissoes", body.str("guidProfissao")).let {
            data.addProperty("idProfissao", it.int("id")); data.addProperty("profissao", it.str("nome"))
            data.addProperty("guidProfissao", it.str("guid"))
        }
        if (body.str("guidFonteRenda").isNotEmpty()) entry("fontesRenda", body.str("guidFonteRenda")).let {
            data.addProperty("idFonteRenda", it.int("id")); data.addProperty("fonteRenda", it.str("nome"))
        }
        if (body.str("guidGrauEscolaridade").isNotEmpty()) entry("grausEscolaridade", body.str("guidGrauEscolaridade")).let {
            data.addProperty("idGrauEscolaridade", it.int("id")); data.addProperty("grauEscolaridade", it.str("nome"))
        }
        // An absent or JSON-null renda keeps the stored faixaRenda, and a negative one is refused.
        body.get("renda")?.takeIf { !it.isJsonNull }?.let {
            if (it.asDouble < 0) throw Refused(400, "Renda inválida.")
            data.addProperty("faixaRenda", it.asDouble)
        }
        val o = JsonObject()
        // The guid in the reply is the customer's CPF.
        o.addProperty("guid", c.str("cpf"))
        o.addProperty("success", true)
        o.addProperty("message", "Dados atualizados.")
        return ok(o)
    }

    private fun verifyEmail(call: Call): Reply {
        val email = call.q("Email").orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return fail(400, "E-mail inválido.")
        // true when a customer holds the e-mail already (the sign-up refuses it then).
        return ok(state.accounts().any { email.equals(it.str("email"), true) })
    }

    private fun registerEmail(call: Call): Reply {
        val c = state.signedIn(call)
        val body = call.obj()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(body.str("email"))) return fail(400, "E-mail inválido.")
        c.addProperty("email", body.str("email"))
        // emailConfirmado comes from the body and is false when absent.
        c.addProperty("emailConfirmado", body.get("emailConfirmado")?.asBoolean ?: false)
        val o = JsonObject()
        // guidCliente carries idPessoa as a string.
        o.addProperty("guidCliente", c.str("idPessoa"))
        o.addProperty("sucesso", true)
        o.addProperty("mensagem", "E-mail cadastrado.")
        return ok(o)
    }

    private fun updatePhone(call: Call): Reply {
        val c = state.signedIn(call)
        val body = call.obj()
        // The phone is the area code's digits followed by the number's digits. Area code "11" with
        // "98765-4321" gives 11 digits and passes, and 9 or 12 digits fail.
        val phone = digits(body.str("dddCelularAlteracao")) + digits(body.str("celularAlteracao"))
        if (phone.length !in 10..11) return fail(400, "Telefone inválido.")
        c.addProperty("celular", phone)
        c.addProperty("celularConfirmado", body.int("celularConfirmado"))
        val o = JsonObject()
        o.addProperty("guid", c.str("idPessoa"))
        o.addProperty("success", true)
        o.addProperty("message", "Telefone atualizado.")
        return ok(o)
    }

    /** The billing address; with tornarPadrao it also becomes the default delivery address. */
    private fun changeBillingAddress(call: Call): Reply {
        // The billing address is the customer's home address object, edited in place.
        val home = state.signedIn(call).getAsJsonObject("endereco")
        val body = call.obj()
        required(body, "endereco", "numeroEndereco", "cep", "bairro", "cidade", "estadoUf")
        if (digits(body.str("cep")).length != 8) return fail(400, "CEP inválido.")
        home.addProperty("logradouro", body.str("endereco"))
        home.addProperty("numero", body.str("numeroEndereco"))
        home.addProperty("complemento", body.str("complemento"))
        home.addProperty("cep", digits(body.str("cep")))
        home.addProperty("bairro", body.str("bairro"))
        home.addProperty("cidade", body.str("cidade"))
        // The home address keeps the state abbreviation (estadoUf) under estado.
        home.addProperty("estado", body.str("estadoUf"))
        if (body.get("tornarPadrao")?.asBoolean == true) {
            // Rewrites the body into fill's field names, so the new delivery address goes through
            // fill's checks. endereco becomes rua and numeroEndereco becomes numero, and the
            // nickname defaults to Cobrança.
            val request = JsonObject()
            request.addProperty("apelido", body.str("apelidoEndereco").ifEmpty { "Cobrança" })
            request.addProperty("rua", body.str("endereco"))
            request.addProperty("numero", body.str("numeroEndereco"))
            listOf("cidade", "cep", "bairro", "complemento", "estadoUf", "estadoNome").forEach { request.add(it, body.get(it)) }
            val address = JsonObject()
            address.addProperty("idEndereco", state.nextId("enderecos", "idEndereco"))
            address.addProperty("idCliente", customer.int("idPessoa"))
            fill(address, request)
            // Clears the flag on every stored address first, so the new address is the only
            // default.
            state.objects("enderecos").forEach { it.addProperty("enderecoEntregaPadrao", false) }
            address.addProperty("enderecoEntregaPadrao", true)
            state.list("enderecos").add(address)
        }
        // The app reads an empty object as its Unit result (a null result is refused).
        return ok(JsonObject())
    }

    private fun nps(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        // The score must be between 0 and 10 inclusive.
        if (body.int("nota") !in 0..10) return fail(400, "Nota inválida.")
        val survey = state.data.getAsJsonObject("pesquisaNps")
        // Only the current survey's hash is accepted, and only once: a second answer with the same
        // hash is refused.
        if (body.str("hash") != survey.str("hash") || state.objects("avaliacoesNps").any { it.str("hash") == body.str("hash") }) {
            return fail(400, "Pesquisa encerrada ou já respondida.")
        }
        state.list("avaliacoesNps").add(body.pick("hash", "nota", "justificativa"))
        return ok(true)
    }

    /** The surveys open to the customer: the NPS one until it is answered. */
    private fun surveys(call: Call): Reply {
        state.signedIn(call)
        val survey = state.data.getAsJsonObject("pesquisaNps")
        val answered = state.objects("avaliacoesNps").any { it.str("hash") == survey.str("hash") }
        val o = JsonObject()
        // Once the survey is answered, pesquisaNps is sent as JSON null, while the other survey
        // fields still go out.
        o.add("pesquisaNps", if (answered) null else survey.pick("hash"))
        o.add("pesquisaCliente", survey.getAsJsonArray("pesquisaCliente").deepCopy())
        o.add("linkPesquisaFaq", state.data.get("faqLinkPesquisa"))
        return ok(o)
    }

    private fun confirmedContacts(call: Call): Reply {
        val c = state.signedInOrGuest(call)
        val o = JsonObject()
        o.addProperty("cartaoGarnovel", true)
        // Each contact is sent only when confirmed and is null otherwise: the phone needs
        // celularConfirmado equal to 1, and the e-mail needs emailConfirmado true.
        o.addProperty("celular", if (c.int("celularConfirmado") == 1) c.str("celular") else null)
        o.addProperty("email", if (c.get("emailConfirmado").asBoolean) c.str("email") else null)
        return ok(o)
    }

    /** Deletes the account: its sessions end and its sign-in is refused from then on. */
    private fun deleteAccount(call: Call): Reply {
        // This clears every session and refresh token that State holds, not only this customer's.
        state.signedIn(call).addProperty("senha", "")
        state.sessions.clear()
        state.refreshTokens.clear()
        return ok(true)
    }

    /** A new account: kept in the sign-ups list as a customer (State.account) that signs in with its CPF and password. */
    private fun createAccount(call: Call): Reply {
        val body = call.obj()
        required(body, "cpf", "senha", "dddCelular", "celular", "cep", "logradouro", "bairro", "numero")
        // Every later check and the duplicate lookup use the CPF's digits form.
        val cpf = digits(body.str("cpf"))
        // A customer of the shop's site keeps the site's e-mail, if any; any other sign-up gives one.
        val siteCustomer = state.objects("siteCustomers").any { it.str("cpf") == cpf }
        // The e-mail check comes before the CPF length check, so a sign-up that lacks both is
        // refused for the e-mail.
        if (!siteCustomer) required(body, "email")
        if (cpf.length != 11) return fail(400, "CPF inválido.")
        // An existing account for the CPF gives 409.
        if (state.account(cpf) != null) {
            return fail(409, "CPF já cadastrado.")
        }
        if (body.str("senha").length < 6) return fail(400, "A senha deve ter ao menos 6 dígitos.")
        val account = body.pick("dataNascimento", "email", "senha")
        account.addProperty("cpf", cpf)
        // The full name is split at its first space: "Maria da Silva" gives nome Maria and
        // sobrenome "da Silva", and a single word gives an empty surname.
        account.addProperty("nome", body.str("nome").trim().substringBefore(' '))
        account.addProperty("sobrenome", body.str("nome").trim().substringAfter(' ', ""))
        // New ids follow the current customer's id. With idPessoa 1000 and two earlier sign-ups,
        // the new account gets 1003.
        account.addProperty("idPessoa", customer.int("idPessoa") + state.list("cadastros").size() + 1)
        // The sign-up confirmed the phone by its SMS code; the e-mail is not confirmed yet.
        account.addProperty("celular", digits(body.str("dddCelular")) + digits(body.str("celular")))
        account.addProperty("celularConfirmado", 1)
        account.addProperty("emailConfirmado", false)
        account.add("endereco", body.pick("cep", "logradouro", "bairro", "numero").apply { add("complemento", body.get("complement")) })
        account.add("dispositivos", JsonArray())
        // A site customer's account takes the site password's place (the situation SA, 6, that the access answers).
        if (siteCustomer) account.addProperty("situacao", 6)
        state.list("cadastros").add(account)
        return ok(true)
    }

    /** A new profile photo (multipart upload); the stand-in records it under a new URL. */
    private fun updatePicture(call: Call): Reply {
        val c = state.signedIn(call)
        // Only the content-type header is checked; the uploaded image itself is not read.
        if (!call.headers["content-type"].orEmpty().startsWith("multipart/")) return fail(400, "Envie a imagem.")
        c.addProperty("urlImagemPerfil", "http://${call.headers["host"] ?: "127.0.0.1"}/usuario/imagens/${c.int("idPessoa")}-${System.currentTimeMillis()}.jpg")
        return ok(true)
    }

    /** A new app (digital) password, given with the current one; the next sign-in takes the new one. */
    private fun changeAppPassword(call: Call): Reply {
        val c = state.signedIn(call)
        val body = call.obj()
        required(body, "novaSenha", "senhaDigitalAtual")
        // The current password is compared as given with the stored senha.
        if (body.str("senhaDigitalAtual") != c.str("senha")) return fail(400, "Senha atual incorreta.")
        if (body.str("novaSenha").length < 6) return fail(400, "A senha deve ter ao menos 6 dígitos.")
        c.addProperty("senha", body.str("novaSenha"))
        // The answer is a message string rather than true.
        return ok("Senha alterada.")
    }

    /**
     * Paths carry no leading slash. {Cep} is a path parameter, handed to cep as p[0]. The v1 and
     * v2 paths of CadastrarEmail and AlterarTelefone share one handler.
     */
    val routes = listOf(
        Route("POST", "usuario/api/usuario/Simplificado") { c, _ -> createAccount(c) },
        Route("PUT", "usuario/api/usuario/V2/AlterarSenhaDigital") { c, _ -> changeAppPassword(c) },
        Route("PUT", "usuario/api/ImagemUsuario/AtualizarFotoPerfil") { c, _ -> updatePicture(c) },
        Route("POST", "DadosPessoa/CadastrarEmail") { c, _ -> registerEmail(c) },
        Route("POST", "DadosPessoa/v2/CadastrarEmail") { c, _ -> registerEmail(c) },
        Route("PUT", "DadosPessoa/AlterarTelefone") { c, _ -> updatePhone(c) },
        Route("PUT", "DadosPessoa/v2/AlterarTelefone") { c, _ -> updatePhone(c) },
        Route("PUT", "DadosPessoa/v2/AlterarEnderecoCobranca") { c, _ -> changeBillingAddress(c) },
        Route("POST", "cliente/api/Nps") { c, _ -> nps(c) },
        Route("GET", "agregador/api/v2/cliente/pesquisa") { c, _ -> surveys(c) },
        Route("GET", "comunicacao/api/Gerenciamento/v2/VerificarContatosConfirmados") { c, _ -> confirmedContacts(c) },
        Route("DELETE", "usuario/api/usuario/DeletarUsuario") { c, _ -> deleteAccount(c) },
        Route("GET", "endereco/api/EnderecoEntrega") { c, _ -> addresses(c) },
        Route("POST", "endereco/api/EnderecoEntrega") { c, _ -> addAddress(c) },
        Route("PUT", "endereco/api/EnderecoEntrega") { c, _ -> updateAddress(c) },
        Route("DELETE", "endereco/api/EnderecoEntrega") { c, _ -> deleteAddress(c) },
        Route("PUT", "endereco/api/EnderecoEntrega/Padrao") { c, _ -> mainAddress(c) },
        Route("GET", "BuscarPorCep/{Cep}") { _, p -> cep(p[0]) },
        Route("GET", "BuscaCepPorLogradouro") { c, _ -> cepsByStreet(c) },
        Route("GET", "Pessoa/BuscarPessoaLogado") { c, _ -> loggedPerson(c) },
        Route("GET", "DadosPessoa/BuscarDadosCadastroSimplificado") { c, _ -> simplifiedData(c) },
        Route("GET", "cliente/api/DadosPessoa/BuscarDadosCadastrado") { c, _ -> registrationData(c) },
        Route("GET", "agregador/api/HomeGerenciamento/v2/ObterHomeMinhaConta") { c, _ -> myAccountHome(c) },
        Route("GET", "usuario/api/ImagemUsuario/BuscarFotoPerfil") { c, _ -> profilePicture(c) },
        Route("DELETE", "usuario/api/ImagemUsuario/DeletarImagemBiometria") { c, _ -> deletePicture(c) },
        Route("GET", "ConfiguracaoNotificacoes") { c, _ -> notificationSettings(c) },
        Route("GET", "comunicacao/api/Comunicacao/Canais") { c, _ -> activeChannels(c) },
        Route("PUT", "ConfiguracaoNotificacoes") { c, _ -> putNotificationSettings(c) },
        Route("PUT", "DadosPessoa/AtualizarDadosProfissionais") { c, _ -> professionalData(c) },
        Route("GET", "cliente/api/VerificarDados/VerificarEmail") { c, _ -> verifyEmail(c) },
    )
}
