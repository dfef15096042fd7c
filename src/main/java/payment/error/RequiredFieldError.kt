/*
 * Validation error code 3 for a required field left empty.
 */
package payment.error

class RequiredFieldError : ValidationError(3, "Campo obrigatório")
