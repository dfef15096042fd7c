/*
 * Registration result; every field is nullable, so callers must handle missing values.
 */
package data.register

data class RegisterEmailModel(
    val guidClient: String?,
    val success: Boolean?,
    val message: String?,
)
