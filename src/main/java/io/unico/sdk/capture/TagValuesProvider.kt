package io.unico.sdk.capture

/** Hands [SentryTags] the values of its tags. */
interface TagValuesProvider {
    fun tagValues(): TagValues
}
