package io.unico.sdk.security

class ValidatorAdapter(private val listener: SecurityListener) : ErrorHandlerService {

    override fun getSecurityResult(): Boolean {
        return listener.valueOf()
    }

}
