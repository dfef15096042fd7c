/*
 * Validation error code 0 for a user under eighteen.
 */
package payment.error

class UnderageError : ValidationError(0, "Ops, você precisa ter mais de 18 anos.")
