/*
 * Lists ticket states, each carrying a fixed integer in its code property.
 */
package app.addresses

enum class TicketStatus(val code: Int) {
    AVAILABLE(0),
    WAITING_START(1),
    OVERDUE(2),
    CANCELLED(3),
    USED(4),
    UNKNOWN(99)
}
