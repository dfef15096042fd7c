package io.unico.sdk.capture

/** Checks a list of strings, as [SelfieListValidator] does. */
interface ListValidator {
    fun validate(list: List<String>): Boolean
}
