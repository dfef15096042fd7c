/*
 * Sends a SecurityRecord through SecurityHttpClient to the URI last given to withUri and reports
 * the outcome to an EventListener. Until withUri is called, tag stays null and that null is passed
 * to forUri. The no-argument constructor creates a fresh client.
 */
package io.unico.sdk.security

class RequestDispatcher(
    private val securityHttpClient: SecurityHttpClient
) : EventChannel {

    constructor() : this(SecurityHttpClient())

    override fun withUri(uri: String): EventChannel {
        tag = uri
        return this
    }

    private fun dispatch(builder: SecurityRecord, uri: String?): TaggedValue {
        return securityHttpClient.forUri(uri).execute(builder)
    }

    /**
     * Statuses 100..399 go to onSuccess and all others, including 0 or negative codes, go to
     * onFailure, with the same three values passed either way.
     */
    override fun send(data: SecurityRecord, listener: EventListener) {
        val result = dispatch(data, tag)
        val status = result.code()
        val id = result.text()
        val errorMessage = result.payload()
        // 1xx to 3xx status codes count as success
        if (status in 100..399) {
            listener.onSuccess(id, status, errorMessage)
        } else {
            listener.onFailure(id, status, errorMessage)
        }
    }

    /**
     * Written by withUri and read by every later send on this instance.
     */
    private var tag: String? = null

}
