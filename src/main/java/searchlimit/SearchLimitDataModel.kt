/*
 * Holds a cpf with available, total and used limit values, defaulting to empty and zero; toString
 * prints them under Portuguese labels.
 */
package searchlimit

data class SearchLimitDataModel(
    val cpf: String? = "",
    val availableLimit: Double? = 0.0,
    val totalLimit: Double? = 0.0,
    val usedLimit: Double? = 0.0,
) {
    override fun toString(): String {
        return "SearchLimitDataModel(cpf=$cpf, valorLimiteDisponivel=$availableLimit, " +
                "valorLimiteTotal=$totalLimit, valorLimiteUtilizado=$usedLimit)"
    }
}
