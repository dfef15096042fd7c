/*
 * Exception for API failures that keeps the status code and response headers so callers can detect
 * maintenance responses.
 */
package payment.error

open class ApiException(
    message: String? = null,
    val statusCode: String? = null,
    cause: Throwable? = null,
    val headers: Map<String, List<String>>? = null
) : Exception(message, cause) {

    /**
     * True only when statusCode parses to 503 and the manutencao header list contains "true". A
     * null status counts as 0, and a non-numeric one is caught and yields false.
     */
    val isMaintenance: Boolean
        get() = try {
            (statusCode?.toInt()
                ?: 0) == 503 && headers?.get("manutencao") != null && headers?.get("manutencao")
                ?.contains("true") == true
        } catch (e: Exception) {
            false
        }


}
