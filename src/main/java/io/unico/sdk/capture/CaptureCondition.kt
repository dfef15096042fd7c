package io.unico.sdk.capture

/** A condition on the capture, as [ProvidedStateCondition] is one. */
interface CaptureCondition {
    fun isSatisfied(): Boolean
}
