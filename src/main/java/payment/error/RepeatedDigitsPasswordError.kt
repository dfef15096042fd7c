/*
 * Validation error code 4 for a password made of repeated digits.
 */
package payment.error

class RepeatedDigitsPasswordError : ValidationError(4, "Senha com números iguais")
