package app.drawdto

import com.google.gson.annotations.SerializedName

/**
 * A live's draw as the management API returns it. Every field is nullable, so a key missing from
 * the JSON leaves it null; requestTime is read like the products' "tempoRequisicao".
 */
data class LiveBlackFridayDraw(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("titulo")
    val title: String? = null,

    @SerializedName("descricao")
    val description: String? = null,

    @SerializedName("bloco")
    val block: Int? = null,

    @SerializedName("imagem")
    val image: String? = null,

    @SerializedName("tempoRequisicao")
    val requestTime: Int? = null
)
