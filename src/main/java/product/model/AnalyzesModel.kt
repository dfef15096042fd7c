/*
 * Immutable record of five string fields, each defaulting to empty, so AnalyzesModel() needs no
 * arguments.
 */
package product.model

data class AnalyzesModel(
    val customername: String = "",
    val dateRegister: String = "",
    val vote: String = "",
    val title: String = "",
    val comment: String = ""
)
