// A stand-in for the company's order, service and store servers (see the README): the answers of
// OrdersWebService, ServiceWebService and MasterData(Management)WebService computed from the orders,
// contracted services, stores and draw winners of data.json.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ServiceRoutes(private val state: State) {
    private fun page(items: List<JsonObject>, page: Int, size: Int = 10): JsonObject {
        val o = JsonObject()
        o.add("itens", JsonArray().apply { items.drop((page - 1) * size).take(size).forEach { add(it) } })
        o.addProperty("totalItens", items.size)
        o.addProperty("paginaAtual", page)
        o.addProperty("totalPaginas", (items.size + size - 1) / size)
        return o
    }

    private fun pageOf(call: Call, name: String) = (call.q(name)?.toIntOrNull() ?: 1).coerceAtLeast(1)

    // Orders: the signed-in customer's, filtered by date and product name.
    private fun orders(call: Call): Reply {
        val customer = state.signedIn(call)
        val name = call.q("NomeProduto").orEmpty()
        val from = call.q("DataInicio").orEmpty()
        val to = call.q("DataFim").orEmpty()
        val found = state.objects("pedidos").filter { order ->
            order.int("idCliente") == customer.int("idPessoa") && (from.isEmpty() || order.str("data") >= from) && (to.isEmpty() || order.str("data").take(to.length) <= to) &&
                order.getAsJsonArray("produtos").any { it.asJsonObject.str("nomeProduto").contains(name, true) }
        }.sortedByDescending { it.str("data") }.map { order ->
            order.pick("data", "status", "retiraFacil").apply {
                addProperty("numeroPedidoGeral", order.str("numeroPedido"))
                add("itensPedido", JsonArray().apply {
                    add(JsonObject().apply {
                        add("numeroPedidoInterno", order.get("numeroPedidoInterno"))
                        add("status", order.get("statusEnum"))
                        add("produto", order.getAsJsonArray("produtos").deepCopy())
                    })
                })
            }
        }
        return ok(page(found, pageOf(call, "Pagina")))
    }

    private fun order(number: String?): JsonObject =
        state.objects("pedidos").firstOrNull { it.str("numeroPedido") == number || it.str("codigoMagento") == number }
            ?: throw Refused(404, "Pedido não encontrado.")

    private fun cancelOrder(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        val order = order(body.str("codigoMagento"))
        if (!order.get("permiteCancelamento").asBoolean) return fail(400, "Este pedido não pode mais ser cancelado.")
        if (state.objects("motivosCancelamento").none { it.int("id") == body.int("motivoCancelamento") }) {
            return fail(400, "Motivo de cancelamento inválido.")
        }
        order.addProperty("status", "Cancelado")
        order.addProperty("statusEnum", 3)
        order.addProperty("permiteCancelamento", false)
        return ok(true)
    }

    private fun cancelReasons(call: Call): Reply = ok(state.list("motivosCancelamento").deepCopy())

    // Stores.
    private fun stores(): Reply = ok(state.objects("filiais").map { store ->
        store.pick("codigo", "latitude", "longitude").apply {
            addProperty("nome", store.str("nomeFilial"))
            addProperty("telefone", store.str("contato"))
            addProperty("endereco", "${store.str("logradouro")}, ${store.str("bairro")}, ${store.str("cidade")} - ${store.str("estado")}")
        }
    })

    /** Stores whose address holds the text searched (street, district, city or CEP). */
    private fun nearbyStores(call: Call): Reply {
        val text = call.q("Endereco").orEmpty().trim()
        if (text.isEmpty()) return fail(400, "Informe um endereço.")
        val found = state.objects("filiais").filter { store ->
            listOf("logradouro", "bairro", "cidade", "cep").any { store.str(it).contains(text, true) } ||
                (digits(text).length == 8 && store.str("cep").take(5) == digits(text).take(5))
        }
        return ok(page(found.map { it.deepCopy() }, pageOf(call, "Pagina")))
    }

    /** A gift card's balance, read by its number (the barcode on the card). */
    private fun giftCard(call: Call): Reply {
        val number = call.q("numeroValePresente").orEmpty()
        val card = state.objects("valesPresente").firstOrNull { it.str("numero") == number }
            ?: return fail(404, "Vale-presente não encontrado.")
        return ok(JsonObject().apply {
            addProperty("code", card.str("numero"))
            addProperty("value", card.dbl("saldo"))
            addProperty("cardModel", card.int("modelo"))
            addProperty("url", card.str("urlArte"))
        })
    }

    private fun winners(): Reply = ok(state.list("ganhadores").deepCopy())

    /** A month's lucky-number draw winners (of one service when asked), seven to a page. */
    private fun monthWinners(call: Call): Reply {
        val type = call.q("TipoServico")?.toIntOrNull()
        val month = call.q("Mes")?.toIntOrNull()
        val year = call.q("Ano")?.toIntOrNull()
        val services = listOf("Proteção financeira - Zurich", "Garantia estendida - Zurich", "Multi Seguros - Zurich", "Caminhão premiado")
        val found = state.objects("ganhadores").filter { winner ->
            val date = winner.str("dataSorteio")
            (type == null || winner.int("produto") == type) && (year == null || date.take(4) == "%04d".format(year)) &&
                (month == null || date.substring(5, 7) == "%02d".format(month))
        }.map { winner ->
            winner.pick("dataSorteio", "numeroSorteio", "nomeGanhador", "idFilial", "filial").apply {
                addProperty("servico", services[winner.int("produto") - 1])
                addProperty("numeroGanhador", winner.str("numeroDaSorte").toInt())
            }
        }
        return ok(JsonArray().apply { found.drop((pageOf(call, "Pagina") - 1) * 7).take(7).forEach { add(it) } })
    }

    // Contracted services.
    private val serviceTypes = listOf("Proteção Premiada", "Garantia Premiada", "Multi Seguros", "Caminhão Premiado")

    /** The customer's contracted services of one type (TipoServico, 1 to 4, as serviceTypes), ten to a page. */
    private fun services(call: Call): Reply {
        state.signedIn(call)
        val type = call.q("TipoServico")?.toIntOrNull()
        // The latest contracted first: the app opens the list's first ticket.
        val found = state.objects("servicos").filter { type == null || serviceTypes.indexOf(it.str("tipoServico")) + 1 == type }
            .sortedByDescending { it.get("idServico").asLong }.map { s ->
            s.pick("numeroBilhete", "situacao", "descricaoSituacao").apply {
                // The app's list reads tipoServico as the service's validity code (app.addresses.TicketStatus).
                addProperty("tipoServico", s.str("situacao"))
                addProperty("nomePlanoServico", s.str("plano"))
                addProperty("dataContratacao", s.str("vigenciaInicial"))
            }
        }
        return ok(page(found, pageOf(call, "Pagina")).apply { addProperty("disponibilidadeServico", true) })
    }

    private fun service(call: Call, ticket: String): Reply {
        state.signedIn(call)
        val found = state.objects("servicos").firstOrNull { it.str("numeroBilhete") == ticket }
            ?: return fail(404, "Serviço não encontrado.")
        return ok(found.deepCopy().asJsonObject.apply {
            remove("numeroBilhete"); remove("motivosCancelamento")
            // The app reads the validity dates as dd/MM/yyyy.
            listOf("vigenciaInicial", "vigenciaFinal").forEach { key -> addProperty(key, str(key).split("-").reversed().joinToString("/")) }
        })
    }

    private fun serviceCancelReasons(call: Call): Reply {
        val type = call.q("tipoServico") ?: return fail(400, "Informe o tipo de serviço.")
        return ok(state.objects("motivosCancelamentoServico").filter { it.str("tipoServico") == type }.map { it.pick("id", "descricao") })
    }

    private fun cancelService(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        val found = state.objects("servicos").firstOrNull { it.get("idServico").asLong == body.get("idServico")?.asLong }
            ?: return fail(404, "Serviço não encontrado.")
        if (found.int("situacao") != 0) return fail(400, "Este serviço já foi cancelado.")
        if (state.objects("motivosCancelamentoServico").none { it.int("id") == body.int("idMotivoCancelamento") }) {
            return fail(400, "Motivo de cancelamento inválido.")
        }
        found.addProperty("situacao", 3)
        found.addProperty("descricaoSituacao", "Cancelado")
        // The card no longer holds a cancelled protection (My card reads it from the card).
        val card = state.data.getAsJsonObject("cartao")
        if (card.getAsJsonObject("protecaoPremiada")?.str("numeroBilhete") == found.str("numeroBilhete")) card.remove("protecaoPremiada")
        val o = JsonObject()
        o.addProperty("termo", "Cancelamento do serviço ${found.str("tipoServico")} (bilhete ${found.str("numeroBilhete")}) registrado.")
        return ok(o)
    }

    /**
     * Takes out the premium protection, paid with the card: the card password confirms it, the income source is one
     * of data.json's, and a customer whose protection is active can't take it twice. The new ticket runs a year from
     * today; the answer holds the adhesion term (Base64 text).
     */
    private fun hirePremiumProtection(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        if (body.str("senha") != state.customer.str("senhaCartao")) return fail(400, "Senha incorreta.")
        if (state.objects("fontesRenda").none { it.int("id") == body.int("idFonteRenda") }) {
            return fail(400, "Fonte de renda inválida.")
        }
        val services = state.objects("servicos")
        if (services.any { it.str("tipoServico") == "Proteção Premiada" && it.int("situacao") == 0 }) {
            return fail(400, "Você já tem a Proteção Premiada.")
        }
        val start = state.today()
        val end = start.plusYears(1).minusDays(1)
        val number = "PP-" + (100000 + services.size + 1)
        val term = java.util.Base64.getEncoder().encodeToString(
            "Termo de adesão da Proteção Premiada, bilhete $number, vigente de $start a $end.".toByteArray()
        )
        state.list("servicos").add(JsonObject().apply {
            addProperty("idServico", (services.maxOfOrNull { it.get("idServico").asLong } ?: 5000L) + 1)
            addProperty("numeroBilhete", number)
            addProperty("tipoServico", "Proteção Premiada")
            addProperty("valor", "9,90")
            addProperty("vigenciaInicial", start.toString())
            addProperty("vigenciaFinal", end.toString())
            addProperty("descricaoSituacao", "Ativo")
            addProperty("plano", "Mensal")
            add("termos", JsonArray().apply { add(JsonObject().apply { addProperty("bytes", term); addProperty("tipoTermo", "Termo de adesão") }) })
            addProperty("situacao", 0)
            addProperty("coberturaContratada", "Perda de renda")
        })
        state.data.getAsJsonObject("cartao").add("protecaoPremiada", JsonObject().apply {
            addProperty("numeroBilhete", number)
            addProperty("renovacaoAtiva", body.get("renovacao")?.asBoolean ?: false)
            addProperty("inicioVigencia", start.toString())
            addProperty("fimVigencia", end.toString())
            addProperty("statusVigencia", 1)
        })
        val o = JsonObject()
        o.addProperty("termoAdesao", term)
        return ok(o)
    }

    private fun orderDetails(call: Call): Reply {
        state.signedIn(call)
        val order = order(call.q("numeroPedido"))
        val products = order.getAsJsonArray("produtos").map { it.asJsonObject }
        val goods = products.sumOf { it.dbl("valorUnitario") * it.int("quantidade") }
        val home = state.objects("enderecos").firstOrNull { it.get("enderecoEntregaPadrao").asBoolean }
        val o = order.pick("retiraFacil", "codigoMagento", "permiteCancelamento")
        o.addProperty("tipoPedido", if (order.get("retiraFacil").asBoolean) 2 else 1)
        o.add("entrega", JsonObject().apply {
            addProperty("dataCompra", order.str("data"))
            addProperty("apelido", home?.str("apelido"))
            addProperty("enderecoEntrega", home?.let { "${it.str("rua")}, ${it.str("numeroCasa")} - ${it.str("cidade")}" })
            addProperty("cepEntrega", home?.str("cep"))
        })
        o.add("pagamento", order.pick("formaPagamento", "descricaoPagamento", "quantidadeParcelas", "valorFrete").apply {
            addProperty("valorProdutos", Math.round(goods * 100) / 100.0)
            addProperty("valorPedido", Math.round((goods + order.dbl("valorFrete")) * 100) / 100.0)
            addProperty("valorValeCompras", 0.0)
        })
        o.add("itens", JsonArray().apply {
            products.forEach { p ->
                add(p.pick("quantidade", "valorUnitario", "nomeProduto").apply {
                    addProperty("codigoProduto", p.str("codigoProduto").toLong())
                    addProperty("codigoVariacaoProduto", p.int("idVariacao"))
                    addProperty("imagemProduto", p.str("urlImagemProduto"))
                    addProperty("avaliacaoDisponivel", order.int("statusEnum") == 17 &&
                        state.objects("avaliacoesProduto").none { it.str("codigoProduto") == p.str("codigoProduto") })
                    add("historicoStatus", history(order))
                })
            }
        })
        return ok(o)
    }

    /** The invoice (NF-e) of a delivered order, its PDF as byte values (0..255) between commas; an order not yet delivered has none. */
    private fun orderInvoice(call: Call): Reply {
        state.signedIn(call)
        val order = order(call.q("numeroPedido"))
        if (order.int("statusEnum") != 17) return fail(404, "A nota fiscal sai quando o pedido é entregue.")
        val pdf = "%PDF-1.4\n% NF-e ${order.str("numeroPedido")} ${order.str("data")}\n%%EOF\n".toByteArray()
        return ok(pdf.joinToString(",") { (it.toInt() and 0xff).toString() })
    }

    /**
     * An item's status history in the app's codes (order.OrderStatus): paid (7) and separated (2); a delivered order (17)
     * also invoiced (5, with its invoice key) and delivered (17), a cancelled one (3) cancelled.
     */
    private fun history(order: JsonObject) = JsonArray().apply {
        when (order.int("statusEnum")) { 17 -> listOf(7, 2, 5, 17); 3 -> listOf(7, 2, 3); else -> listOf(7, 2) }.forEach { code ->
            add(JsonObject().apply {
                addProperty("statusHistorico", code)
                if (code == 5) add("detalhesHistorico", JsonObject().apply { addProperty("chaveNf", order.str("numeroPedido")) })
            })
        }
    }

    private fun rateProduct(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        if (body.int("nota") !in 1..5) return fail(400, "Nota inválida.")
        if (state.objects("pedidos").none { o -> o.getAsJsonArray("produtos").any { it.asJsonObject.str("codigoProduto") == body.str("codigoProduto") } }) {
            return fail(404, "Produto não comprado.")
        }
        state.list("avaliacoesProduto").add(body.pick("codigoProduto", "nota", "titulo", "descricao"))
        return ok(true)
    }

    /** A product's price at a store, read by its barcode, with that store's discount. */
    private fun storePrice(call: Call): Reply {
        val product = state.objects("catalogo").firstOrNull { it.str("codigoBarras") == call.q("CodigoBarras") }
            ?: return fail(404, "Produto não encontrado.")
        val store = call.q("CodigoFilial").orEmpty()
        if (state.objects("filiais").none { it.str("codigo") == store }) return fail(400, "Loja não encontrada.")
        val discount = product.getAsJsonObject("descontoPorFilial").get(store)?.asInt ?: 0
        val o = product.pick("descricao", "codigoProduto", "imagemUrl", "codigoSku", "precoUnitario")
        o.addProperty("porcentagemDesconto", discount)
        o.addProperty("valorFinal", Math.round(product.dbl("precoUnitario") * (100 - discount)) / 100.0)
        return ok(o)
    }

    private fun terms(call: Call, name: String): Reply {
        val type = call.q(name) ?: return fail(400, "Informe o tipo do termo.")
        return ok(state.objects("termos").filter { it.str("tipo") == type }.map { it.pick("Descricao", "Guid", "Situacao") })
    }

    // Live shopping and the truck prize draw.
    private val live get() = state.data.getAsJsonObject("live")
    private val truckDraw get() = state.data.getAsJsonObject("sorteioCaminhao")

    private fun liveInfo(): Reply = ok(live.pick("id", "titulo", "linkTransmissaoAndroid", "linkTransmissaoIos", "utm"))

    /** The promotions running today: data.json's promocoes whose period (dataInicio to dataFim) holds it. */
    private fun activePromotions(): Reply {
        val running = state.objects("promocoes").filter { state.holdsToday(it.str("dataInicio"), it.str("dataFim")) }
        return ok(JsonObject().apply {
            addProperty("dataServidor", state.today().toString())
            add("promocoes", JsonArray().apply { running.forEach { add(it.deepCopy()) } })
        })
    }

    private fun liveProducts(id: String): Reply {
        if (live.str("id") != id) return fail(404, "Live não encontrada.")
        return ok(live.pick("produtos", "tempoRequisicao"))
    }

    private fun productIntention(call: Call): Reply {
        state.signedIn(call)
        val sku = call.obj().str("sku")
        if (live.getAsJsonArray("produtos").none { it.asJsonObject.str("sku") == sku }) return fail(404, "Produto fora da live.")
        state.list("intencoesLive").add(JsonObject().apply { addProperty("sku", sku) })
        return ok(null)
    }

    private fun liveReview(call: Call): Reply {
        val body = call.obj()
        if (body.int("nota") !in 1..5) return fail(400, "Nota inválida.")
        state.list("avaliacoesLive").add(body.pick("nota", "descricao"))
        return ok(true)
    }

    private fun truckInfo(call: Call): Reply {
        state.signedIn(call)
        return ok(truckDraw.deepCopy())
    }

    /** Joins the draw named by its number: the customer gets one more lucky number. */
    private fun joinTruckDraw(call: Call): Reply {
        state.signedIn(call)
        if (call.obj().str("sorteio") != truckDraw.str("numeroDoSorteio")) return fail(404, "Sorteio não encontrado.")
        val numbers = truckDraw.getAsJsonArray("numerosDaSorte")
        val number = (numbers.maxOfOrNull { it.asString.toInt() } ?: 10000) + 7
        numbers.add(number.toString())
        return ok(number.toString())
    }

    /** The lowest app version still served; a guest, who has no device token yet, sends an empty deviceId. */
    private fun minVersion(call: Call): Reply {
        return ok(JsonObject().apply { add("android", state.data.get("versaoMinimaAndroid")) })
    }

    // Premium truck plan: plans, pre-sale, payment on the store card, cancellation.
    private val preSales = HashMap<String, JsonObject>()

    private fun activeTruckPlan() = state.objects("servicos").firstOrNull { it.str("tipoServico") == "Caminhão Premiado" && it.int("situacao") == 0 }

    private fun hireTruckPlan(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        required(body, "dataNascimento", "endereco", "numero", "bairro", "dddCelular", "celular", "email", "cep")
        state.objects("planosCaminhao").firstOrNull { it.int("codigo") == body.int("plano") || it.int("id") == body.int("plano") }
            ?: return fail(404, "Plano não encontrado.")
        val guid = java.util.UUID.randomUUID().toString()
        val available = activeTruckPlan() == null
        if (available) preSales[guid] = body.deepCopy()
        val o = JsonObject()
        o.addProperty("guidPreVenda", if (available) guid else null)
        o.addProperty("dataServidor", java.time.LocalDateTime.now().withNano(0).toString())
        o.addProperty("servicoDisponivel", available)
        return ok(o)
    }

    /** Pays a pre-sale with the store card: the plan becomes a contracted service with a lucky number. */
    private fun payTruckPlan(call: Call): Reply {
        state.signedIn(call)
        val sale = preSales.remove(call.obj().str("guidPreVenda")) ?: return fail(404, "Pré-venda não encontrada ou já paga.")
        val plan = state.objects("planosCaminhao").first { it.int("codigo") == sale.int("plano") || it.int("id") == sale.int("plano") }
        val id = state.objects("servicos").maxOf { it.get("idServico").asLong } + 1
        val today = state.today()
        state.list("servicos").add(JsonObject().apply {
            addProperty("idServico", id)
            addProperty("numeroBilhete", "CP-$id")
            addProperty("tipoServico", "Caminhão Premiado")
            addProperty("valor", "%.2f".format(plan.dbl("valor")).replace('.', ','))
            addProperty("vigenciaInicial", today.toString())
            addProperty("vigenciaFinal", today.plusMonths(if (plan.int("tipoPlano") == 2) 12 else 1).toString())
            addProperty("descricaoSituacao", "Ativo")
            addProperty("plano", plan.str("descricaoTipoPlano"))
            add("termos", JsonArray())
            addProperty("situacao", 0)
            addProperty("coberturaContratada", plan.str("descricao"))
            addProperty("numeroSorte", (10000 + id).toString())
        })
        return ok(true)
    }

    /**
     * A Pix charge for a pre-sale (the plan's value): its EMV "copy and paste" code carries the amount; the pre-sale
     * stays open until it is paid.
     */
    private fun truckPix(call: Call): Reply {
        state.signedIn(call)
        val sale = preSales[call.obj().str("guidPreVenda")] ?: return fail(404, "Pré-venda não encontrada ou já paga.")
        val plan = state.objects("planosCaminhao").first { it.int("codigo") == sale.int("plano") || it.int("id") == sale.int("plano") }
        val guid = java.util.UUID.randomUUID().toString()
        fun field(id: String, value: String) = id + "%02d".format(value.length) + value
        // The code is assembled in the Pix BR Code's EMV layout (each field is its two-digit id,
        // its two-digit length, then its value), but it stops after field 59: it has no merchant
        // city (60) and no CRC16 (63) at the end, both of which the standard requires, so a reader
        // that checks the CRC would not accept it as a real Pix code would be accepted.
        val emv = field("00", "01") + field("26", field("00", "br.gov.bcb.pix") + field("01", guid)) + field("52", "0000") +
            field("53", "986") + field("54", "%.2f".format(java.util.Locale.ROOT, plan.dbl("valor"))) + field("58", "BR") + field("59", "GARNOVEL")
        val charge = JsonObject()
        charge.addProperty("guidProtocolo", guid)
        charge.addProperty("pixCopiaECola", emv)
        charge.addProperty("imagemBase64", "")
        charge.addProperty("valor", plan.dbl("valor"))
        return ok(JsonObject().apply { add("result", charge) })
    }

    private fun cancelTruckPlan(call: Call): Reply {
        val reply = cancelService(call)
        return if (reply.code != 200) reply else ok("Plano cancelado.")
    }

    val routes = listOf(
        Route("GET", "CaminhaoPremiado/Planos") { _, _ -> ok(state.list("planosCaminhao").deepCopy()) },
        Route("POST", "CaminhaoPremiado/PreVenda") { c, _ -> hireTruckPlan(c) },
        Route("POST", "CaminhaoPremiado/EfetivarPagamento") { c, _ -> payTruckPlan(c) },
        Route("POST", "CaminhaoPremiado/GerarPix") { c, _ -> truckPix(c) },
        Route("POST", "CaminhaoPremiado/Cancelar") { c, _ -> cancelTruckPlan(c) },
        Route("POST", "agregador/api/v2/versao-minima") { c, _ -> minVersion(c) },
        Route("GET", "ConfiguracaoApp/BuscarDisponibilidadeServicos") { _, _ -> ok(state.data.get("disponibilidadeServicos").deepCopy()) },
        Route("GET", "gestao/api/v2/live") { _, _ -> liveInfo() },
        Route("GET", "gestao/api/v2/promocao/vigentes") { _, _ -> activePromotions() },
        Route("GET", "gestao/api/v2/live/{id}/produtos") { _, p -> liveProducts(p[0]) },
        Route("POST", "gestao/api/v2/live/intencao-produto") { c, _ -> productIntention(c) },
        Route("POST", "AvaliacaoLive") { c, _ -> liveReview(c) },
        Route("GET", "SorteioCaminhaoPremiado") { c, _ -> truckInfo(c) },
        Route("POST", "SorteioCaminhaoPremiado") { c, _ -> joinTruckDraw(c) },
        Route("GET", "pedidos/api/Pedido/v2/Detalhes") { c, _ -> orderDetails(c) },
        Route("GET", "pedidos/api/Pedido/Nfe") { c, _ -> orderInvoice(c) },
        Route("POST", "produto/api/Avaliacao") { c, _ -> rateProduct(c) },
        Route("GET", "produto/api/Produto/DetalhesProdutoLoja") { c, _ -> storePrice(c) },
        Route("GET", "FaixaSalarial") { _, _ -> ok(state.list("faixasSalariais").deepCopy()) },
        Route("GET", "FonteRenda/CategoriaProfissional") { _, _ ->
            ok(JsonArray().apply { state.objects("fontesRenda").forEach { add(it.pick("id").apply { add("descricao", it.get("nome")) }) } })
        },
        Route("GET", "Politicas/Tipo") { c, _ -> terms(c, "Termo") },
        Route("GET", "cartaoloja/api/Termo/tipo") { c, _ -> terms(c, "tipo") },
        Route("GET", "pedidos/api/Pedido") { c, _ -> orders(c) },
        Route("PUT", "pedidos/api/Pedido/Cancelar") { c, _ -> cancelOrder(c) },
        Route("GET", "pedidos/api/MotivoCancelamento") { c, _ -> cancelReasons(c) },
        Route("GET", "Filial") { _, _ -> stores() },
        Route("GET", "Filial/BuscarFiliaisProximas") { c, _ -> nearbyStores(c) },
        Route("GET", "ValePresente") { c, _ -> giftCard(c) },
        Route("GET", "GanhadorSorteio") { _, _ -> winners() },
        Route("GET", "Sorteios/Ganhadores") { c, _ -> monthWinners(c) },
        Route("GET", "Servicos") { c, _ -> services(c) },
        Route("GET", "Servicos/MotivosCancelamento") { c, _ -> serviceCancelReasons(c) },
        Route("GET", "servico/api/Servicos/{numeroBilhete}") { c, p -> service(c, p[0]) },
        Route("POST", "ProtecaoPremiada/Cancelar") { c, _ -> cancelService(c) },
        Route("POST", "Servico/ContratarProtecaoPremiada") { c, _ -> hirePremiumProtection(c) },
    )
}
