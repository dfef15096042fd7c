/*
 * Mirrors GenericDataLocal's nullable value and guid, and adds a nullable sendRanger double.
 */
package app.data.local

data class SalaryDataLocal(
    val value: String?,
    val guid: String?,
    val sendRanger: Double?
)
