package io.unico.sdk.security

class ResultAdapter(private val service: ErrorHandlerService) : ErrorHandlerProvider {
    override fun evaluate(param: Void?): Boolean {
        return service.check()
    }
}
