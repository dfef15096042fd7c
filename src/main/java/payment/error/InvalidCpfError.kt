/*
 * Not a ValidationError, so it has no code, and its cause message is null.
 */
package payment.error

class InvalidCpfError : ChainedRuntimeException("CPF Inválido ou não encontrado!", null)
