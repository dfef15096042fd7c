package io.unico.sdk.capture

class CaptureEventForwarder (private val handler: CaptureEventHandler) : ValueMapper {

    // Hands non-null events to the handler; null input yields null.
    private fun forward(event: CaptureEvent?): Boolean? {
        return if (event != null) {
            handler.handle(event)
            true
        } else {
            null
        }
    }

    override fun map(value: Any?): Any? {
        val event =
            value as CaptureEvent?
        return forward(event)
    }
}
