/*
 * Validation error code 5 for an invalid code.
 */
package payment.error

class InvalidCodeError : ValidationError(5, "Código inválido.")
