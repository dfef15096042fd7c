/*
 * Enumerates order statuses, each with a fixed integer code.
 */
package order

/**
 * The codes skip values, so code and ordinal differ: CANCELED has ordinal 1 but code 3.
 */
enum class OrderStatus(val code: Int) {
    SEPARATION(2),
    CANCELED(3),
    INVOICED(5),
    SHIPPED(6),
    PROCESSING(7),
    WAITING_WITHDRAWAL(16),
    DELIVERED(17),
}
