/*
 * Card number, renovation flag, and nullable validity dates and status that may be absent.
 */
package app.cardmodel

data class RalviRixModel (
    val number: String,
    val isRenovationActive: Boolean,
    val startValidity: String?,
    val endValidity: String?,
    val currentStatus: Int?
)
