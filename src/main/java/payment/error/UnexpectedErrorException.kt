/*
 * Generic unexpected error with a null cause message, outside the ValidationError codes.
 */
package payment.error

class UnexpectedErrorException :
    ChainedRuntimeException("Desculpe, ocorreu um erro inesperado. Tente novamente!", null)
