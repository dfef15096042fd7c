package services

import com.google.gson.annotations.SerializedName

/**
 * One page of the customer's contracted services, as ServiceWebService.getServices answers it,
 * with the paging counts and whether the services are available now.
 */
data class Services(
    @SerializedName(value = "itens")
    val items: List<ServiceItem>? = null,

    @SerializedName(value = "totalItens")
    val totalItems: Int? = null,

    @SerializedName(value = "paginaAtual")
    val currentPage: Int? = null,

    @SerializedName(value = "totalPaginas")
    val totalPages: Int? = null,

    @SerializedName(value = "disponibilidadeServico")
    val serviceAvailability: Boolean = true
)
