package reasons.model

/**
 * Modelo para representar um motivo.
 *
 * @property code Um inteiro para representar um codigo do Motivo.
 * @property text Um texto para representar um Motivo.
 */
data class ReasonsModel(
    val code: Int,
    val text: String
)
