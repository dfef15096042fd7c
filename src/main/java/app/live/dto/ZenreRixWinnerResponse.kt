/*
 * Gson decodes the winner payload into these fields; each has a null default, so a key absent from
 * the JSON leaves that field null.
 */
package app.live.dto

import com.google.gson.annotations.SerializedName

/**
 * Numeric codes such as situation and zenreRixType stay raw Ints, with no mapping applied.
 */
data class ZenreRixWinnerResponse(
    @SerializedName("situacao")
    val situation: Int? = null,

    @SerializedName("produto")
    val product: Int? = null,

    @SerializedName("tipoSorteio")
    val zenreRixType: Int? = null,

    @SerializedName("ordemSorteio")
    val order: Int? = null,

    @SerializedName("numeroDaSorte")
    val number: String? = null,

    @SerializedName("nomeGanhador")
    val winner: String? = null,

    @SerializedName("dataSorteio")
    val date: String? = null,

    @SerializedName("tempoNovaRequisicao")
    val time: Int? = null
)
