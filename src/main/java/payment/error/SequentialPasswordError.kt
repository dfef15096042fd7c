/*
 * Validation error code 4 for a password of sequential digits.
 */
package payment.error

class SequentialPasswordError : ValidationError(4, "Senha com números sequênciais")
