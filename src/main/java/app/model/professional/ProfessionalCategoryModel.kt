/*
 * Pairs a numeric category id with its description text, compared by value.
 */
package app.model.professional

data class ProfessionalCategoryModel(
    val id: Int,
    val description: String
)
