package profession

/**
 * Body of the profession search: the code and the description typed by the user.
 */
data class ProfessionSearchRequest(
    val code: Int,
    val description: String
)
