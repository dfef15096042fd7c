package io.unico.sdk.capture

/** Tests the capture's state for [ProvidedStateCondition]. */
interface CaptureStatePredicate {
    fun test(state: Any?): Boolean
}
