/*
 * Carries an id, name and cpf, compared by value as a data class.
 */
package app.userdata

data class StatusRequestModel(
    val id: Int = 0,
    val name: String = "",
    val cpf: String = ""
)
