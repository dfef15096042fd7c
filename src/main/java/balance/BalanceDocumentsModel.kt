/*
 * Models a balance document with its amounts, status, dates and type.
 */
package balance

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class BalanceDocumentsModel(
    val value: Double = 0.00,
    val balance: Double = 0.00,
    val status: Int = 0,
    val dueDate: String? = null,
    val emissionDate: String? = null,
    val documentType: String? = null,
    val securityApproved: Boolean? = null,
    val id: Long? = null
)
