/*
 * Validation error code 5 for an invalid phone number.
 */
package payment.error

class InvalidPhoneError : ValidationError(5, "Número de telefone inválido")
