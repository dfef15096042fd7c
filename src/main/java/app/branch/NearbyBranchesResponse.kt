/*
 * Holds one page of a Gson-decoded branch search: the branch list, the total item count, the
 * current page and the page count, all nullable.
 */
package app.branch

import com.google.gson.annotations.SerializedName

data class NearbyBranchesResponse(
    @SerializedName("itens") val branches: List<BranchResponse>? = null,
    @SerializedName("totalItens") val totalItems: Int? = null,
    @SerializedName("paginaAtual") val currentPage: Int? = null,
    @SerializedName("totalPaginas") val totalPages: Int? = null
)
