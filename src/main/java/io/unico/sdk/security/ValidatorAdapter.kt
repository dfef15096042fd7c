/*
 * Adapts a SecurityListener; hasError returns the listener's isSecure result unchanged.
 */
package io.unico.sdk.security

class ValidatorAdapter(private val listener: SecurityListener) : ErrorHandlerService {

    override fun hasError(): Boolean {
        return listener.isSecure()
    }

}
