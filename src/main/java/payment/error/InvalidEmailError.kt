/*
 * Validation error code 1 for an incorrect e-mail address.
 */
package payment.error

class InvalidEmailError : ValidationError(1, "E-mail incorreto")
