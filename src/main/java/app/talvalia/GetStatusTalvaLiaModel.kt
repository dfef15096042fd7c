/*
 * Holds a status result: a situation code, description, amount and date string, all optional.
 */
package app.talvalia

data class GetStatusTalvaLiaModel(
        val situation: Int? = null,
        val description: String? = null,
        val amount: Double? = null,
        val date: String? = null
)
