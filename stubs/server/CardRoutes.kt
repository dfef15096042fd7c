// A stand-in for the company's store-card servers (see the README): the card answers of
// AggregationWebService, AppInvoiceWebService, CardWebService and PaymentWebService, computed from
// the card of data.json (its invoices with their purchases, and the payments made).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

class CardRoutes(private val state: State) {
    private val card get() = state.data.getAsJsonObject("cartao")
    private val invoices get() = card.getAsJsonArray("faturas").map { it.asJsonObject }
    private val payments get() = card.getAsJsonArray("pagamentos").map { it.asJsonObject }

    private fun total(invoice: JsonObject): Double =
        money(invoice.getAsJsonArray("compras").sumOf { it.asJsonObject.dbl("valor") })

    private fun money(value: Double): Double = Math.round(value * 100) / 100.0

    /** Invoices past their due date and not fully paid. */
    private fun overdue(): List<JsonObject> = invoices.filter {
        paid(it) < total(it) && LocalDate.parse(it.str("dataVencimento")) < today() && !it.get("ehAtual").asBoolean
    }

    private fun paid(invoice: JsonObject): Double =
        payments.filter { it.str("mesFatura") == invoice.str("mes") }.sumOf { it.dbl("valor") }

    private fun details(call: Call): Reply {
        state.signedIn(call)
        return ok(card.pick("vencimento", "permissaoCompras", "protecaoPremiada", "pulaPula"))
    }

    /** One header per invoice month: its value is the sum of its purchases. */
    private fun headerMonths(call: Call): Reply {
        state.signedIn(call)
        return ok(invoices.map { invoice ->
            invoice.pick("dataVencimento", "mes", "ehAtual", "dataFechamento").apply {
                addProperty("valor", total(invoice))
                // The app's invoice.InvoiceStatus codes: 0 late, 1 closed (not yet due), 2 open, 4 paid
                val status = when {
                    paid(invoice) >= total(invoice) -> 4
                    overdue().contains(invoice) -> 0
                    LocalDate.parse(invoice.str("dataFechamento")) <= today() -> 1
                    else -> 2
                }
                addProperty("statusFatura", status)
            }
        })
    }

    private fun today(): LocalDate = state.today()

    /** The purchases of a month's invoice (the month, or a day of it, as the month extract asks), one document each. */
    private fun monthDetail(call: Call, date: String): Reply {
        state.signedIn(call)
        val invoice = invoices.firstOrNull { date.startsWith(it.str("mes")) || it.str("dataVencimento").startsWith(date) }
            ?: return fail(404, "Fatura não encontrada.")
        // Situation 3: settled, as the items of a fully paid invoice are.
        val situation = if (paid(invoice) < total(invoice)) 1 else 3
        return ok(invoice.getAsJsonArray("compras").map {
            val purchase = it.asJsonObject
            // A purchase in installments stands on each invoice that bills one (same date and product).
            val billing = invoices.filter { i ->
                i.getAsJsonArray("compras").map { c -> c.asJsonObject }.any { c -> c.str("data") == purchase.str("data") && c.str("codigoProduto") == purchase.str("codigoProduto") }
            }
            val item = JsonObject().apply {
                addProperty("idVariacaoProduto", purchase.int("codigoVariacaoProduto"))
                addProperty("nomeProduto", purchase.str("descricao"))
                addProperty("quantidade", 1)
                addProperty("codigoFilial", purchase.str("codigoFilial"))
                addProperty("tipoVenda", 1)
                // The purchase's price: each invoice that bills it holds one installment of it.
                val price = money(purchase.dbl("valor") * billing.size)
                addProperty("valorUnitarioFinal", price)
                addProperty("valorTotalFinal", price)
                addProperty("codigoSituacao", situation)
                addProperty("valorQuitado", 0.0)
                addProperty("parcelamento", purchase.dbl("valor"))
            }
            JsonObject().apply {
                addProperty("quantidadeProdutos", 1)
                addProperty("valorDocumento", purchase.dbl("valor"))
                addProperty("dataCompra", purchase.str("data"))
                addProperty("dataVencimento", invoice.str("dataVencimento"))
                addProperty("ehRenegociacao", false)
                addProperty("opcaoPula", 0)
                addProperty("totalParcelas", billing.size)
                addProperty("parcelasRestantes", billing.size - 1 - billing.indexOf(invoice))
                add("itensVenda", JsonArray().apply { add(item) })
            }
        })
    }

    /** A purchased product's detail (image, store), found among the invoices' purchases by variation and store. */
    private fun productDetail(call: Call): Reply {
        val purchase = invoices.flatMap { i -> i.getAsJsonArray("compras").map { it.asJsonObject } }
            .firstOrNull { it.str("codigoVariacaoProduto") == call.q("IdVariacaoProduto") && it.str("codigoFilial") == call.q("CodigoFilial") }
            ?: return fail(404, "Produto não encontrado.")
        return ok(purchase.pick("descricao", "filialDeCompra", "codigoProduto", "codigoVariacaoProduto", "urlImagem"))
    }

    /** Payments grouped by month, each with its days; partial when the month's invoice is still owed. */
    private fun paymentHistoric(call: Call): Reply {
        state.signedIn(call)
        return ok(payments.groupBy { it.str("dataPagamento").substring(0, 7) }.toSortedMap().map { (month, list) ->
            val o = JsonObject()
            o.addProperty("somaValorQuitadoTotalMesAno", money(list.sumOf { it.dbl("valor") }))
            val invoice = invoices.firstOrNull { it.str("mes") == list.first().str("mesFatura") }
            o.addProperty("pagoParcialmente", invoice != null && paid(invoice) < total(invoice))
            o.addProperty("mes", month.substring(5).toInt())
            o.addProperty("ano", month.substring(0, 4).toInt())
            o.add("detalhes", JsonArray().apply {
                list.groupBy { it.str("dataPagamento") }.forEach { (day, items) ->
                    add(JsonObject().apply {
                        addProperty("dataPagamento", day)
                        addProperty("somaValorQuitadoPorDataPagamento", money(items.sumOf { it.dbl("valor") }))
                    })
                }
            })
            o
        })
    }

    private fun totalLimit(call: Call): Reply {
        val c = state.signedIn(call)
        val o = JsonObject()
        o.addProperty("cpf", c.str("cpf"))
        o.addProperty("valorLimiteTotal", card.dbl("limiteTotal"))
        return ok(o)
    }

    private fun limitReasons(call: Call): Reply {
        state.signedIn(call)
        return ok(state.list("motivosLimite").deepCopy())
    }

    private fun limitIncrease(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        if (body.dbl("valor") <= card.dbl("limiteTotal")) return fail(400, "Informe um valor acima do limite atual.")
        if (state.objects("motivosLimite").none { it.int("codigo") == body.int("motivoLimite") }) {
            return fail(400, "Motivo inválido.")
        }
        // Approved up to twice the current limit; the rest is refused.
        if (body.dbl("valor") > 2 * card.dbl("limiteTotal")) return fail(422, "Limite solicitado não aprovado.")
        card.addProperty("limiteTotal", body.dbl("valor"))
        return ok("Limite aprovado.")
    }

    private fun dueDay(): JsonObject = card.getAsJsonObject("vencimento")

    private fun canChangeDueDate(call: Call): Reply {
        state.signedIn(call)
        // Allowed while nothing is overdue.
        return ok(overdue().isEmpty())
    }

    private fun nextDueDates(day: Int): List<String> {
        val start = today().withDayOfMonth(1)
        return (1..3).map { start.plusMonths(it.toLong()).withDayOfMonth(day).toString() }
    }

    private fun simulateDueDates(call: Call, day: String): Reply {
        state.signedIn(call)
        val newDay = day.toIntOrNull()?.takeIf { it in 1..28 } ?: return fail(400, "Dia de vencimento inválido.")
        val o = JsonObject()
        o.add("proximosVencimentos", gson.toJsonTree(nextDueDates(newDay)))
        o.addProperty("vencimentoAntigo", newDay == dueDay().int("dataVencimento"))
        return ok(o)
    }

    private fun changeDueDate(call: Call): Reply {
        state.signedIn(call)
        val day = call.obj().int("diaVencimento")
        if (overdue().isNotEmpty()) return fail(400, "Pague a fatura em atraso antes de alterar o vencimento.")
        if (state.list("diasVencimento").none { it.asJsonObject.int("diaPagamento") == day }) {
            return fail(400, "Dia de vencimento inválido.")
        }
        dueDay().addProperty("dataVencimento", day)
        dueDay().addProperty("dataFechamento", if (day > 10) day - 10 else day + 18)
        dueDay().addProperty("melhorDiaCompras", if (day > 9) day - 9 else day + 19)
        return ok("Vencimento alterado para o dia $day.")
    }

    private fun dueDays(call: Call): Reply = ok(state.list("diasVencimento").deepCopy())

    /** Credit balance: what was paid beyond the invoices' totals. */
    private fun balance(call: Call): Reply {
        state.signedIn(call)
        return ok(money(invoices.sumOf { (paid(it) - total(it)).coerceAtLeast(0.0) }))
    }

    /** The credit balance's documents: one per invoice paid beyond its total, 10 a page. */
    private fun balanceDocuments(call: Call): Reply {
        state.signedIn(call)
        val page = (call.q("pagina")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val documents = invoices.filter { paid(it) > total(it) }.mapIndexed { index, invoice ->
            JsonObject().apply {
                addProperty("id", index + 1)
                addProperty("value", money(paid(invoice)))
                addProperty("balance", money(paid(invoice) - total(invoice)))
                addProperty("status", 1)
                addProperty("dueDate", invoice.str("dataVencimento"))
                addProperty("emissionDate", invoice.str("dataFechamento"))
                addProperty("documentType", "Fatura ${invoice.str("mes")}")
            }
        }
        return ok(JsonObject().apply { add("items", JsonArray().apply { documents.drop((page - 1) * 10).take(10).forEach(::add) }) })
    }

    private fun contract(call: Call): Reply {
        val c = state.signedIn(call)
        return ok("Contrato do cartão de ${c.str("nome")} ${c.str("sobrenome")}, CPF ${c.str("cpf")}, " +
            "limite de R$ ${card.dbl("limiteTotal")}, vencimento no dia ${dueDay().int("dataVencimento")}.")
    }

    /** Card password (4 digits), set or changed; the answer is a BiometryStatusResponse. */
    private fun cardPassword(call: Call): Reply {
        val c = state.signedIn(call)
        val password = call.obj().str("senha")
        if (!Regex("\\d{4}").matches(password)) return fail(400, "A senha do cartão deve ter 4 dígitos.")
        c.addProperty("senhaCartao", password)
        val o = JsonObject()
        o.addProperty("Guid", c.str("idPessoa"))
        o.addProperty("Situacao", "OK")
        o.addProperty("Mensagem", "Senha do cartão cadastrada.")
        return ok(o)
    }

    /** Late charges of an overdue invoice: 2% fine plus 1% a month, pro rata by day. */
    private fun interest(invoice: JsonObject): Double {
        if (!overdue().contains(invoice)) return 0.0
        val days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(invoice.str("dataVencimento")), today())
        val owed = total(invoice) - paid(invoice)
        return money(owed * 0.02 + owed * 0.01 * days / 30)
    }

    private fun headerMonthDetail(call: Call, date: String): Reply {
        state.signedIn(call)
        // The month, its due date, or its closing date (the extract's month tabs send that one).
        val invoice = invoices.firstOrNull { it.str("mes") == date || it.str("dataVencimento").startsWith(date) || it.str("dataFechamento") == date }
            ?: return fail(404, "Fatura não encontrada.")
        val o = JsonObject()
        o.addProperty("valorFatura", total(invoice))
        // What the invoice still owes: the app reads this key as the late invoice's value (its late amount).
        o.addProperty("valorAntecipadoFatura", money(total(invoice) - paid(invoice)))
        o.addProperty("valorJurosFatura", interest(invoice))
        return ok(o)
    }

    /** The overdue debt with its charges; the entry may go from 10% to 50% of it. */
    private fun debt(): Double = money(overdue().sumOf { total(it) - paid(it) + interest(it) })

    /** Offers for 1 to 6 installments after [entry]: 10% off paid at once, 2% a month more over time. */
    private fun offer(entry: Double): JsonObject {
        val debt = debt()
        if (debt <= 0.0) throw Refused(404, "Não há dívida para renegociar.")
        val o = JsonObject()
        o.addProperty("dataHoraSimulacao", java.time.LocalDateTime.now().withNano(0).toString())
        o.addProperty("valorDivida", debt)
        o.addProperty("permiteParcelar", debt >= 100.0)
        o.addProperty("valorMinimoEntrada", money(debt * 0.1))
        o.addProperty("valorMaximoEntrada", money(debt * 0.5))
        o.add("parcelamento", JsonArray().apply {
            (1..(if (debt >= 100.0) 6 else 1)).forEach { n ->
                val totalValue = if (n == 1) money(debt * 0.9) else money(entry + (debt - entry) * (1 + 0.02 * n))
                add(JsonObject().apply {
                    addProperty("parcelas", n)
                    addProperty("valorParcela", if (n == 1) totalValue else money((totalValue - entry) / n))
                    addProperty("valorTotal", totalValue)
                    addProperty("porcentagemDesconto", if (n == 1) 10 else 0)
                    addProperty("hash", "$n:$entry")
                })
            }
        })
        return o
    }

    private fun bestOffer(call: Call): Reply {
        state.signedIn(call)
        return ok(offer(money(debt() * 0.1)))
    }

    private fun installmentOptions(call: Call): Reply {
        state.signedIn(call)
        val entry = call.q("ValorEntrada")?.toDoubleOrNull() ?: return fail(400, "Informe o valor de entrada.")
        if (entry < money(debt() * 0.1) || entry > money(debt() * 0.5)) return fail(400, "Valor de entrada fora do permitido.")
        return ok(offer(money(entry)))
    }

    /** Closes an agreement: the overdue invoices are settled and the agreement is kept. */
    private fun implementRenegotiation(call: Call): Reply {
        state.signedIn(call)
        val parts = call.obj().str("hash").split(':')
        val n = parts.getOrNull(0)?.toIntOrNull()
        val entry = parts.getOrNull(1)?.toDoubleOrNull()
        val allowed = entry != null && entry >= money(debt() * 0.1) && entry <= money(debt() * 0.5)
        val chosen = if (n == null || entry == null || !allowed) null else
            offer(entry).getAsJsonArray("parcelamento").map { it.asJsonObject }.firstOrNull { it.int("parcelas") == n }
        if (chosen == null) return fail(400, "Oferta inválida ou vencida.")
        overdue().forEach { invoice ->
            card.getAsJsonArray("pagamentos").add(JsonObject().apply {
                addProperty("mesFatura", invoice.str("mes"))
                addProperty("dataPagamento", today().toString())
                addProperty("valor", money(total(invoice) - paid(invoice)))
            })
        }
        val agreement = JsonObject()
        agreement.addProperty("idSubstituicao", state.nextId("acordos", "idSubstituicao"))
        agreement.addProperty("valorParcela", chosen.dbl("valorParcela"))
        agreement.addProperty("valorEntrada", if (n == 1) chosen.dbl("valorTotal") else entry)
        agreement.addProperty("dataPrimeiroVencimento", today().plusDays(30).toString())
        state.list("acordos").add(agreement)
        return ok(agreement.deepCopy())
    }

    /** The basic data's option lists: marital statuses (primaryList) and genders (secondaryList). */
    private fun basicData(): Reply {
        val o = JsonObject()
        fun combo(name: String) = JsonArray().apply { state.objects(name).forEach { add(it.pick("nome", "guid")) } }
        o.add("primaryList", combo("estadosCivis"))
        o.add("secondaryList", combo("generos"))
        return ok(o)
    }

    private fun incomeData(): Reply {
        val o = JsonObject()
        fun combo(name: String) = JsonArray().apply { state.objects(name).forEach { add(it.pick("nome", "guid")) } }
        o.add("grausEscolaridades", combo("grausEscolaridade"))
        o.add("faixasSalariais", state.list("faixasSalariais").deepCopy())
        o.add("fontesRendas", combo("fontesRenda"))
        return ok(o)
    }

    /**
     * The purchases of a month (Mes, Ano), by day: each purchase once, with the invoices it is spread
     * over as its installments. FormaPagamento and LocalCompra filter by their codes; 2 (the app's Ambos) takes all.
     */
    private fun purchaseHistoric(call: Call): Reply {
        state.signedIn(call)
        val month = call.q("Mes")?.toIntOrNull() ?: 0
        val year = call.q("Ano")?.toIntOrNull() ?: 0
        if (month !in 1..12 || year < 2000) return fail(400, "Mês ou ano inválido.")
        val method = call.q("FormaPagamento")?.toIntOrNull() ?: 0
        val place = call.q("LocalCompra")?.toIntOrNull() ?: 0
        val lines = invoices.flatMap { i -> i.getAsJsonArray("compras").map { it.asJsonObject } }
        val purchases = lines.groupBy { it.str("codigoProduto") + "@" + it.str("data") }.values
            .filter { it.first().str("data").startsWith("%04d-%02d".format(year, month)) }
            .filter { (method == 2 || it.first().int("formaPagamento") == method) && (place == 2 || it.first().int("localCompra") == place) }
        return ok(purchases.groupBy { it.first().str("data") }.toSortedMap().map { (day, list) ->
            JsonObject().apply {
                addProperty("day", day)
                add("purchases", JsonArray().apply {
                    list.forEach { parts ->
                        val first = parts.first()
                        val value = money(parts.sumOf { it.dbl("valor") })
                        add(JsonObject().apply {
                            // The app reads a purchase's id as the store's nickname that its row shows.
                            addProperty("id", first.str("filialDeCompra"))
                            addProperty("localType", first.int("localCompra"))
                            addProperty("branchCode", first.str("codigoFilial"))
                            addProperty("date", day)
                            addProperty("paymentMethod", first.int("formaPagamento"))
                            addProperty("quantityInstallments", parts.size.toString())
                            addProperty("quantityProducts", "1")
                            addProperty("totalValue", value)
                            add("products", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("code", first.str("codigoProduto"))
                                    addProperty("unitPrice", value)
                                    addProperty("quantity", 1.0)
                                    addProperty("totalPrice", value)
                                    addProperty("discount", 0.0)
                                    addProperty("description", first.str("descricao"))
                                    addProperty("imageUrl", first.str("urlImagem"))
                                })
                            })
                        })
                    }
                })
            }
        })
    }

    /** Limits: what the invoices still owe is used; the rest of the total is available. */
    private fun limits(call: Call): Reply {
        val c = state.signedIn(call)
        val used = money(invoices.sumOf { (total(it) - paid(it)).coerceAtLeast(0.0) })
        val o = JsonObject()
        o.addProperty("cpf", c.str("cpf"))
        o.addProperty("valorLimiteTotal", card.dbl("limiteTotal"))
        o.addProperty("valorLimiteUtilizado", used)
        o.addProperty("valorLimiteDisponivel", money((card.dbl("limiteTotal") - used).coerceAtLeast(0.0)))
        return ok(o)
    }

    /** The card home: the first overdue invoice (else the current one) with what it still owes, and the available limit. */
    private fun home(call: Call): Reply {
        val c = state.signedIn(call)
        val late = overdue()
        val invoice = late.firstOrNull() ?: invoices.first { it.get("ehAtual").asBoolean }
        val owed = money((total(invoice) - paid(invoice)).coerceAtLeast(0.0))
        val used = money(invoices.sumOf { (total(it) - paid(it)).coerceAtLeast(0.0) })
        val available = money((card.dbl("limiteTotal") - used).coerceAtLeast(0.0))
        val o = JsonObject()
        o.add("currentInvoice", JsonObject().apply {
            addProperty("invoiceTotal", owed)
            // invoice.InvoiceStatus codes: 0 late, 2 open, 4 paid
            addProperty("invoiceStatus", if (late.isNotEmpty()) 0 else if (owed == 0.0) 4 else 2)
            addProperty("multipleInvoices", late.size > 1)
        })
        o.add("availableAmount", JsonObject().apply {
            addProperty("cpf", c.str("cpf"))
            addProperty("availableAmount", available)
            addProperty("limitPercentage", money(available * 100 / card.dbl("limiteTotal")))
        })
        o.addProperty("blockedCard", card.getAsJsonObject("permissaoCompras").int("cartaoHabilitado") != 1)
        return ok(o)
    }

    // Pay with bank: a payment consent for what the overdue invoices owe, authorized or refused by the bank.
    private val consents = HashMap<String, JsonObject>()

    private fun banks(call: Call): Reply {
        val name = call.q("Nome").orEmpty()
        val page = (call.q("Pagina")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return ok(state.objects("bancos").filter { it.str("nome").contains(name, true) }.drop((page - 1) * 10).take(10).map { it.deepCopy() })
    }

    private fun createConsent(call: Call): Reply {
        state.signedIn(call)
        val bank = state.objects("bancos").firstOrNull { it.str("idMarca") == call.obj().str("idMarca") }
            ?: return fail(404, "Banco não encontrado.")
        val owed = money(overdue().sumOf { total(it) - paid(it) })
        if (owed <= 0.0) return fail(400, "Não há fatura em aberto para pagar.")
        val id = java.util.UUID.randomUUID().toString()
        val now = java.time.LocalDateTime.now().withNano(0)
        val consent = JsonObject()
        consent.addProperty("idIniciacaoPagamento", id)
        consent.addProperty("dataCadastro", now.toString())
        consent.addProperty("dataExpiracao", now.plusMinutes(5).toString())
        consent.addProperty("urlRedirecionamento", "https://${bank.str("idMarca")}.example/autorizar?consentimento=$id")
        consent.addProperty("valor", owed)
        consent.addProperty("situacao", 2)
        consent.addProperty("descricao", "Aguardando autorização")
        consents[id] = consent
        return ok(consent.pick("idIniciacaoPagamento", "dataCadastro", "dataExpiracao", "urlRedirecionamento", "valor"))
    }

    private fun consent(id: String) = consents[id] ?: throw Refused(404, "Consentimento não encontrado.")

    /**
     * The consent's situation, in the app's codes: 2 waiting for the bank's authorization, 10 processing (authorized),
     * 6 paid, 5 refused, 7 cancelled. A processing payment is settled by the bank once its status has been read.
     */
    private fun consentStatus(call: Call, id: String): Reply {
        state.signedIn(call)
        val consent = consent(id)
        val answer = consent.pick("situacao", "descricao", "valor", "dataCadastro")
        if (consent.int("situacao") == 10) settle(consent)
        return ok(answer)
    }

    /** The bank's answer: a code authorizes the payment (processing), an error refuses it. */
    private fun authorizeConsent(call: Call, id: String): Reply {
        state.signedIn(call)
        val consent = consent(id)
        if (consent.int("situacao") != 2) return fail(400, "Este pagamento já foi concluído ou cancelado.")
        val body = call.obj()
        if (body.str("erro").isNotEmpty() || body.str("codigo").isEmpty()) {
            consent.addProperty("situacao", 5)
            consent.addProperty("descricao", body.str("descricaoErro").ifEmpty { "Pagamento não autorizado" })
            return ok(false)
        }
        consent.addProperty("situacao", 10)
        consent.addProperty("descricao", "Pagamento em processamento")
        return ok(true)
    }

    /** The authorized payment settles the overdue invoices. */
    private fun settle(consent: JsonObject) {
        overdue().forEach { invoice ->
            card.getAsJsonArray("pagamentos").add(JsonObject().apply {
                addProperty("mesFatura", invoice.str("mes"))
                addProperty("dataPagamento", today().toString())
                addProperty("valor", money(total(invoice) - paid(invoice)))
            })
        }
        consent.addProperty("situacao", 6)
        consent.addProperty("descricao", "Pagamento realizado")
    }

    private fun cancelConsent(call: Call, id: String): Reply {
        state.signedIn(call)
        val consent = consent(id)
        if (consent.int("situacao") !in 1..4) return fail(400, "Este pagamento já foi concluído ou cancelado.")
        consent.addProperty("situacao", 7)
        consent.addProperty("descricao", "Pagamento cancelado")
        return ok(true)
    }

    /**
     * A Pix charge for what is owed on the invoices of the request's months (documentos: mes, ano), or on
     * every overdue invoice when it names none; its EMV "copy and paste" code carries the amount.
     */
    private fun pix(call: Call): Reply {
        state.signedIn(call)
        val months = call.obj().getAsJsonArray("documentos")?.map { "%04d-%02d".format(it.asJsonObject.int("ano"), it.asJsonObject.int("mes")) }.orEmpty()
        val invoicesOwed = money((if (months.isEmpty()) overdue() else invoices.filter { it.str("mes") in months }).sumOf { total(it) - paid(it) })
        // Naming no month with nothing overdue, it charges the entry of the last agreement (the renegotiation's payment).
        val owed = if (invoicesOwed <= 0.0 && months.isEmpty()) state.objects("acordos").lastOrNull()?.dbl("valorEntrada") ?: 0.0 else invoicesOwed
        if (owed <= 0.0) return fail(400, "Não há fatura em aberto para pagar.")
        val guid = java.util.UUID.randomUUID().toString()
        fun field(id: String, value: String) = id + "%02d".format(value.length) + value
        val emv = field("00", "01") + field("26", field("00", "br.gov.bcb.pix") + field("01", guid)) + field("52", "0000") +
            field("53", "986") + field("54", "%.2f".format(java.util.Locale.ROOT, owed)) + field("58", "BR") + field("59", "GARNOVEL")
        val result = JsonObject()
        result.addProperty("guid", guid)
        result.addProperty("emv", emv)
        result.addProperty("valor", owed)
        return ok(result)
    }

    /**
     * A billet for each invoice of the request's months that still owes (every overdue one when it names none):
     * its typeable line, value, due date and the address of its document, which the app shares as text.
     */
    private fun billet(call: Call): Reply {
        state.signedIn(call)
        val months = call.obj().getAsJsonArray("documentos")?.map { "%04d-%02d".format(it.asJsonObject.int("ano"), it.asJsonObject.int("mes")) }.orEmpty()
        val owing = (if (months.isEmpty()) overdue() else invoices.filter { it.str("mes") in months }).filter { money(total(it) - paid(it)) > 0.0 }
        if (owing.isEmpty()) return fail(400, "Não há fatura em aberto para pagar.")
        val billets = JsonArray()
        owing.forEach { invoice ->
            val owed = money(total(invoice) - paid(invoice))
            val cents = Math.round(owed * 100).toString().padStart(10, '0')
            billets.add(JsonObject().apply {
                addProperty("linhaDigitavel", "00190000090" + invoice.str("mes").filter(Char::isDigit).padEnd(26, '0') + "1" + cents)
                addProperty("valor", "%.2f".format(java.util.Locale.ROOT, owed))
                addProperty("dataVencimento", invoice.str("dataVencimento"))
                addProperty("urlBoleto", "https://boleto.garnovel.example/" + invoice.str("mes") + ".pdf")
            })
        }
        return ok(JsonObject().apply { add("boletos", billets) })
    }

    /** The QR-code sale of data.json's "vendasQrCode" whose code the store's terminal showed. */
    private fun qrSale(code: String): JsonObject =
        card.getAsJsonArray("vendasQrCode").map { it.asJsonObject }.firstOrNull { it.str("qrCode") == code }
            ?: throw Refused(404, "QR code não encontrado.")

    /** The sale read from a scanned QR code: its content and protocol, while it is still unpaid. */
    private fun qrCodeData(call: Call): Reply {
        state.signedIn(call)
        required(call.obj(), "qrCode")
        val sale = qrSale(call.obj().str("qrCode"))
        if (sale.has("pagamento")) return fail(400, "Esta compra já foi paga.")
        return ok(sale.pick("conteudo", "guidProtocolo", "status"))
    }

    /** Confirms a QR-code sale: records its payment and puts the purchase on the current invoice. */
    private fun qrCodeConfirmation(call: Call): Reply {
        state.signedIn(call)
        val body = call.obj()
        required(body, "qrCode", "guidProtocolo")
        val sale = qrSale(body.str("qrCode"))
        if (sale.str("guidProtocolo") != body.str("guidProtocolo")) return fail(400, "Protocolo inválido.")
        if (sale.has("pagamento")) return fail(400, "Esta compra já foi paga.")
        val content = sale.getAsJsonObject("conteudo")
        sale.add("pagamento", JsonObject().apply {
            addProperty("modalidadePagamento", body.int("modalidadePagamento"))
            addProperty("data", today().toString())
            body.get("dadosDispositivo")?.let { add("dadosDispositivo", it) }
        })
        invoices.first { it.get("ehAtual").asBoolean }.getAsJsonArray("compras").add(JsonObject().apply {
            addProperty("descricao", content.getAsJsonArray("itens")[0].asJsonObject.str("descricaoProduto"))
            addProperty("filialDeCompra", content.getAsJsonObject("filial").str("nome"))
            addProperty("codigoFilial", content.getAsJsonObject("filial").str("codigo"))
            addProperty("codigoProduto", content.getAsJsonArray("itens")[0].asJsonObject.str("codigoBarras"))
            // A variation of its own, which the purchase's details ask the product by.
            addProperty("codigoVariacaoProduto", invoices.flatMap { i -> i.getAsJsonArray("compras").map { it.asJsonObject.int("codigoVariacaoProduto") } }.max() + 1)
            addProperty("localCompra", 0)
            addProperty("formaPagamento", body.int("modalidadePagamento"))
            addProperty("valor", content.getAsJsonObject("pagamento").dbl("valorPagamento"))
            addProperty("data", today().toString())
        })
        return ok(JsonObject().apply {
            addProperty("guidProtocolo", sale.str("guidProtocolo"))
            addProperty("status", "APROVADO")
        })
    }

    val routes = listOf(
        Route("POST", "Pagamento/ObterDadosQrCode") { c, _ -> qrCodeData(c) },
        Route("POST", "Pagamento/ConfirmacaoPagamentoQrCode") { c, _ -> qrCodeConfirmation(c) },
        Route("POST", "Pagamento/GerarPix") { c, _ -> pix(c) },
        Route("POST", "Pagamento/GerarBoleto") { c, _ -> billet(c) },
        Route("GET", "InicializadorPagamento/Detentores") { c, _ -> banks(c) },
        Route("GET", "InicializadorPagamento/{idConsentimento}") { c, p -> consentStatus(c, p[0]) },
        Route("POST", "InicializadorPagamento") { c, _ -> createConsent(c) },
        Route("PATCH", "InicializadorPagamento/Autorizacao/{idConsentimento}") { c, p -> authorizeConsent(c, p[0]) },
        Route("PATCH", "InicializadorPagamento/{idConsentimento}") { c, p -> cancelConsent(c, p[0]) },
        Route("GET", "HomeGerenciamento/ObterHome") { c, _ -> home(c) },
        Route("GET", "cartaoloja/api/Limite/BuscarLimitesCliente") { c, _ -> limits(c) },
        Route("GET", "venda/api/v2/historico-compra") { c, _ -> purchaseHistoric(c) },
        Route("GET", "fatura/api/DocumentosReceber/BuscarDetalhesCabecalhoFaturaMeses/{Date}") { c, p -> headerMonthDetail(c, p[0]) },
        Route("GET", "fatura/api/Renegociacao/V2/MelhorOferta") { c, _ -> bestOffer(c) },
        Route("GET", "fatura/api/Renegociacao/V2/OpcoesParcelamento") { c, _ -> installmentOptions(c) },
        Route("POST", "fatura/api/Renegociacao/V2/Efetivar") { c, _ -> implementRenegotiation(c) },
        Route("GET", "DadosRenda") { _, _ -> incomeData() },
        Route("GET", "DadosBasicos") { _, _ -> basicData() },
        Route("PUT", "cartaoloja/api/Cliente/AlterarSenha") { c, _ -> cardPassword(c) },
        Route("POST", "agregador/api/Cliente/CadastrarSenha") { c, _ -> cardPassword(c) },
        Route("GET", "agregador/api/CartaoLoja/DetalhesCartao") { c, _ -> details(c) },
        Route("GET", "fatura/api/DocumentosReceber/BuscarCabecalhoFaturaMeses") { c, _ -> headerMonths(c) },
        Route("GET", "fatura/api/DocumentosReceber/BuscarPagamentos") { c, _ -> paymentHistoric(c) },
        Route("GET", "agregador/api/Fatura/BuscarDetalhesFatura/{Date}") { c, p -> monthDetail(c, p[0]) },
        Route("GET", "Produto/BuscarDetalhesProduto") { c, _ -> productDetail(c) },
        Route("GET", "cartaoloja/api/Limite/BuscarLimiteTotal") { c, _ -> totalLimit(c) },
        Route("GET", "cartaoloja/api/Limite/BuscarMotivosLimite") { c, _ -> limitReasons(c) },
        Route("POST", "cartaoloja/api/Limite/SolicitarAumentoLimite") { c, _ -> limitIncrease(c) },
        Route("GET", "cartaoloja/api/Vencimento/AptoAlterarVencimento") { c, _ -> canChangeDueDate(c) },
        Route("GET", "cartaoloja/api/Vencimento/SimularVencimentos/{novoDiaVencimento}") { c, p -> simulateDueDates(c, p[0]) },
        Route("PUT", "cartaoloja/api/Vencimento/AlterarDiaDeVencimento") { c, _ -> changeDueDate(c) },
        Route("GET", "cartaoloja/api/CartaoLoja/BuscarContratoCliente") { c, _ -> contract(c) },
        Route("GET", "DiaVencimento") { c, _ -> dueDays(c) },
        Route("GET", "CreditoCliente/Saldo") { c, _ -> balance(c) },
        Route("GET", "CreditoCliente/Documentos") { c, _ -> balanceDocuments(c) },
        Route("POST", "Profissao/BuscarFiltrados") { c, _ -> professions(c) },
        Route("POST", "SolicitacaoCartao/SalvarSolicitacao") { c, _ -> sendRequest(c) },
        Route("POST", "SolicitacaoCartao/SolicitacaoSimplificada") { c, _ -> sendRequest(c) },
    )

    /**
     * A card request (SendRequestDataRequest, in full or simplified): kept as the card request of the call's customer
     * (a new one, or the one under way), and answered with its id.
     */
    private fun sendRequest(call: Call): Reply {
        val body = call.obj()
        required(body, "hashPasswordDigital", "guidCardDueDate")
        if (body.getAsJsonObject("people")?.str("name").isNullOrBlank()) return fail(400, "Informe o nome.")
        if ((body.getAsJsonArray("images")?.size() ?: 0) == 0) return fail(400, "Envie as fotos do documento e do rosto.")
        // The signed-in customer's CPF, or with no account yet the CPF of the guest access.
        val cpf = state.accountOf(call)?.str("cpf") ?: state.lastGuestCpf.ifBlank { return fail(401, "Sessão expirada. Entre novamente.") }
        val request = state.objects("cardRequests").firstOrNull { it.str("cpf") == cpf } ?: JsonObject().apply {
            addProperty("cpf", cpf)
            addProperty("idSolicitacao", state.nextId("cardRequests", "idSolicitacao"))
            state.list("cardRequests").add(this)
        }
        request.add("dados", body)
        return ok(JsonObject().apply {
            addProperty("Mensagem", "Solicitação enviada. Você receberá a resposta em até 48 horas.")
            addProperty("idSolicitacao", request.int("idSolicitacao"))
        })
    }

    /** The profession search: the professions whose name holds the description, its page `code` (from 0) of ten. */
    private fun professions(call: Call): Reply {
        val body = call.obj()
        val found = state.objects("profissoes").filter { it.str("nome").contains(body.str("description"), ignoreCase = true) }
        return ok(JsonArray().apply { found.drop(body.int("code") * 10).take(10).forEach { add(it.pick("nome", "guid")) } })
    }
}
