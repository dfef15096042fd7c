/*
 * Aggregates one operation: its type, timestamp, station IP, branch, items, user, payment and
 * service list.
 */
package app.transaction

data class Content(
    val operationType: Int,
    val dateTime: String,
    val stationIP: String,
    val branch: Branch,
    val items: List<Items>,
    val user: User,
    val payment: Payment,
    val service: List<Service>
)
