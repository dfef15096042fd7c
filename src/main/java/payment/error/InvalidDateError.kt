/*
 * Validation error code 0 asking for day, month and year.
 */
package payment.error

class InvalidDateError : ValidationError(0, "Informe dia, mês e ano")
