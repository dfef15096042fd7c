/*
 * Invoice states, each with a fixed code from 0 to 5 that equals its ordinal.
 */
package invoice

enum class InvoiceStatus(val code: Int) {
    LATE(0),
    CLOSED(1),
    OPEN(2),
    RENEGOTIATED(3),
    PAID(4),
    FUTURE(5);
}
