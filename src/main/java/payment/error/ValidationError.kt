/*
 * Base for user-facing validation errors, carrying a numeric code alongside the message.
 */
package payment.error

abstract class ValidationError(message: String, causeMessage: String?, val code: Int) :
    ChainedRuntimeException(message, causeMessage) {
    /**
     * Codes outside 1..6 collapse to 0, so code 9 becomes 0.
     */
    constructor(code: Int, message: String) : this(message, null, if (code in 1..6) code else 0)
}
