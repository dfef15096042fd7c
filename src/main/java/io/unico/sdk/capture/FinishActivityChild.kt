package io.unico.sdk.capture

/** Checks a session when the activity's child finishes ([SharedElementExitHandler]). */
interface FinishActivityChild {
    fun verify(session: Any?): Boolean?
}
