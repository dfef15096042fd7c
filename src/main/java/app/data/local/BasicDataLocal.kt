/*
 * Groups full name, birthday and a nullable email with marital status and gender kept as
 * GenericDataLocal values.
 */
package app.data.local

data class BasicDataLocal(
    val fullName: String,
    val birthday: String,
    val maritalStatus: GenericDataLocal,
    val gender: GenericDataLocal,
    val email: String?
)
