/*
 * A value and guid pair, both nullable, used by BasicDataLocal and IncomeDataLocal for their
 * categorized fields.
 */
package app.data.local

data class GenericDataLocal(
    val value: String?,
    val guid: String?
)
