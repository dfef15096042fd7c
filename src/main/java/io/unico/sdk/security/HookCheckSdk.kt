package io.unico.sdk.security

/** Tells whether a hooking framework may be present. */
interface HookCheckSdk {
    fun possibleHookCheck(): Boolean
}
