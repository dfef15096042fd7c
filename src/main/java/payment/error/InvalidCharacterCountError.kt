/*
 * Validation error code 4 for an invalid character count.
 */
package payment.error

class InvalidCharacterCountError : ValidationError(4, "Número de caracteres inválidos")
