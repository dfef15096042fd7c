/*
 * Runs a request through a connection the factory builds for the current service name, then passes
 * the result's message, status and body to the callback's success or failure method.
 */
package io.unico.sdk.capture

class ServiceResponder(private val factory: ServiceConnectionFactory) : ServiceCaller {

    constructor() : this(
        factory = ServiceConnectionFactory(),
    )

    // Each instance keeps its own name, and the last withServiceName call on that instance wins.
    @Volatile
    private var serviceName: String? = null

    override fun call(service: ServiceRequest, permission: ServiceCallback) {
        val response = service.resolve(serviceName)
        val status = response.statusCode()
        val success = response.message()
        val data = response.body()
        // Statuses 100 through 399 count as success, so a 302 reaches onSuccess and a 404 reaches
        // onFailure.
        if (status in 100..399) {
            permission.onSuccess(success, status, data)
        } else {
            permission.onFailure(success, status, data)
        }
    }

    override fun withServiceName(name: String): ServiceCaller {
        serviceName = name
        return this
    }

    private fun ServiceRequest.resolve(serviceName: String?): ServiceResult =
        factory.create(serviceName).execute(this)
}
