/*
 * Pairs a CPF string with its total limit as a Double.
 */
package limit.search

data class SearchTotalLimitModel(
    val cpf: String,
    val totalLimit: Double
)
