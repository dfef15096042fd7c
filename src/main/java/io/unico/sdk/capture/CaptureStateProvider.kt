package io.unico.sdk.capture

/** Gives the capture's current state ([ProvidedStateCondition]). */
interface CaptureStateProvider {
    fun get(): Any?
}
