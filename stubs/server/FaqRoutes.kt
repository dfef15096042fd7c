// A stand-in for the company's help servers (see the README): the answers of FaqWebService and of
// AggregationWebService's FAQ, computed from the categories, subjects and questions of data.json.
package server

import com.google.gson.JsonObject

class FaqRoutes(private val state: State) {
    private val categories get() = state.objects("faqCategorias")
    private val subjects get() = categories.flatMap { c -> c.getAsJsonArray("assuntos").map { it.asJsonObject to c } }
    private val questions get() = subjects.flatMap { (s, _) -> s.getAsJsonArray("perguntas").map { it.asJsonObject to s } }

    private fun category(c: JsonObject) = c.pick("id", "nome", "descricao", "codigo")

    private fun subject(s: JsonObject, c: JsonObject) = s.pick("nome", "codigo", "id", "situacao", "descricao").apply {
        addProperty("codigoCategoria", c.int("codigo"))
    }

    private fun question(q: JsonObject, s: JsonObject) = q.pick("codigo", "pergunta", "resposta", "tipoAtendimento", "id", "situacao").apply {
        addProperty("nomeAssunto", s.str("nome"))
    }

    /** The help home: every category and the most rated questions first. */
    private fun home(): Reply {
        val o = JsonObject()
        o.add("categorias", gson.toJsonTree(categories.map { category(it) }))
        val ranked = questions.sortedByDescending { (q, _) -> rating(q.int("codigo")) }.take(5)
        o.add("perguntas", gson.toJsonTree(ranked.map { (q, _) -> q.pick("id", "codigo", "pergunta", "resposta") }))
        o.addProperty("linkPesquisa", state.data.get("faqLinkPesquisa").asString)
        return ok(o)
    }

    private fun rating(code: Int): Double =
        state.objects("faqAvaliacoes").filter { it.int("codigoPergunta") == code }.map { it.int("avaliacao") }.average()
            .takeIf { !it.isNaN() } ?: 0.0

    private fun subjectsOf(code: String): Reply {
        val category = categories.firstOrNull { it.str("codigo") == code } ?: return fail(404, "Categoria não encontrada.")
        return ok(category.getAsJsonArray("assuntos").map { subject(it.asJsonObject, category) })
    }

    private fun subjectByCode(code: String): Reply {
        val (s, c) = subjects.firstOrNull { it.first.str("codigo") == code } ?: return fail(404, "Assunto não encontrado.")
        return ok(subject(s, c))
    }

    private fun questionsOf(call: Call, code: String): Reply {
        val (s, _) = subjects.firstOrNull { it.first.str("codigo") == code } ?: return fail(404, "Assunto não encontrado.")
        // The app's question pages (paging.IndexPagingSource) count from 0.
        val page = (call.q("Pagina")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return ok(s.getAsJsonArray("perguntas").map { question(it.asJsonObject, s) }.drop(page * 10).take(10))
    }

    private fun questionByCode(code: String): Reply {
        val (q, s) = questions.firstOrNull { it.first.str("codigo") == code } ?: return fail(404, "Pergunta não encontrada.")
        return ok(question(q, s))
    }

    /** Questions whose text or answer holds every word of the description. */
    private fun search(call: Call): Reply {
        val words = call.q("descricao").orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return fail(400, "Informe o que procura.")
        // The app's search pages (paging.QueryPagingSource) count from 0, as its subject's question pages do.
        val page = (call.q("Pagina")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val size = (call.q("QuantidadeItens")?.toIntOrNull() ?: 10).coerceIn(1, 50)
        val found = questions.filter { (q, _) ->
            words.all { q.str("pergunta").contains(it, true) || q.str("resposta").contains(it, true) }
        }
        return ok(found.drop(page * size).take(size).map { (q, s) -> question(q, s) })
    }

    private fun rate(call: Call): Reply {
        val body = call.obj()
        if (questions.none { it.first.int("codigo") == body.int("codigoPergunta") }) return fail(404, "Pergunta não encontrada.")
        // The answer's "was this helpful?": 1 yes, 0 no (FaqAnswerViewModel's SaveRatingFaq).
        if (body.get("avaliacao")?.takeIf { !it.isJsonNull } == null || body.int("avaliacao") !in 0..1) return fail(400, "Avaliação inválida.")
        state.list("faqAvaliacoes").add(body.pick("codigoPergunta", "avaliacao"))
        return ok(true)
    }

    val routes = listOf(
        Route("GET", "agregador/api/v2/faq") { _, _ -> home() },
        Route("GET", "faq/api/v2/categoria/{codigo}/assuntos") { _, p -> subjectsOf(p[0]) },
        Route("GET", "faq/api/v2/assunto/{codigo}/perguntas") { c, p -> questionsOf(c, p[0]) },
        Route("GET", "faq/api/v2/assunto/{codigo}") { _, p -> subjectByCode(p[0]) },
        Route("GET", "faq/api/v2/pergunta/{codigo}") { _, p -> questionByCode(p[0]) },
        Route("GET", "faq/api/v2/pergunta") { c, _ -> search(c) },
        Route("POST", "faq/api/v2/avaliacao") { c, _ -> rate(c) },
    )
}
