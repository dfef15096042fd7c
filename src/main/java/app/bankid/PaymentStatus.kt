/*
 * Enumerates the five states a bank payment status can take.
 */
package app.bankid

enum class PaymentStatus {
    PENDING,
    CONFIRMED,
    SCHEDULED,
    PROCESSING_PAYMENT,
    ERROR
}
