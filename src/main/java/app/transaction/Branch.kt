/*
 * Immutable value holding a branch's guid, name, code, enterprise code and address as strings.
 */
package app.transaction

data class Branch(
    val guid: String,
    val name: String,
    val code: String,
    val enterpriseCode: String,
    val address: String
)
