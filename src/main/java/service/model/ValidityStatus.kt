/*
 * Validity states with integer codes 0 to 4, plus UNKNOWN at 99.
 */
package service.model

enum class ValidityStatus(val code: Int) {
    AVAILABLE(0),
    WAITING_START(1),
    OVERDUE(2),
    CANCELLED(3),
    USED(4),
    UNKNOWN(99)
}
