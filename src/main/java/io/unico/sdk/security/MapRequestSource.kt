/*
 * A suspending provider that passes the request map straight to ViewModelService.fetch.
 */
package io.unico.sdk.security

class MapRequestSource(
    private val service: ViewModelService
) : ViewModelProvider {
    override suspend fun getResult(
        requestMap: Map<String, String>
    ): ResultHolder {
        return service.fetch(requestMap)
    }
}
