/*
 * Ignores its input and returns ErrorHandlerService.hasError() as the value.
 */
package io.unico.sdk.security

class ResultAdapter(private val service: ErrorHandlerService) : ErrorHandlerProvider {
    override fun transform(param: Any?): Any {
        return service.hasError()
    }
}
