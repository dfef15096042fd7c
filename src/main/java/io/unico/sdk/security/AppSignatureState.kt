package io.unico.sdk.security

/** The state of the app's signature that a [RankingResult] reports. */
interface AppSignatureState {
    fun value(): Any?
}
