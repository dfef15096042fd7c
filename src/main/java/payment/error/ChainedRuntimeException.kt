/*
 * Always builds a cause RuntimeException, even when causeMessage is null.
 */
package payment.error

open class ChainedRuntimeException(message: String, causeMessage: String?) :
    RuntimeException(message, RuntimeException(causeMessage))
