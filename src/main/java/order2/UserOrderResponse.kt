/*
 * Gson reads a list of ItemsResponse along with the total item count, the current page and the
 * page total.
 */
package order2

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null.
 */
data class UserOrderResponse(
    @SerializedName("itens")
    val items: List<ItemsResponse>? = null,
    @SerializedName("totalItens")
    val itemsTotal: Int? = null,
    @SerializedName("paginaAtual")
    val currentPage: Int? = null,
    @SerializedName("totalPaginas")
    val pageTotal: Int? = null
)
