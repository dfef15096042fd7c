package io.unico.sdk.security

/**
 * The substitution tables of the cipher that [CipherState] runs for the SDK's hidden strings.
 * Their contents belong to that hidden-string scheme and are not written here: the four tables
 * hold zeros, so [CipherState.roundFunction] runs but decodes nothing.
 */
object CipherTables {
    @JvmField
    val sBoxes: Array<IntArray> = Array(4) { IntArray(256) }
}
