package io.unico.sdk.capture

/** The values that [SentryTags] sets as the first four tags. */
interface TagValues {
    fun firstTagValue(): String?

    fun secondTagValue(): String?

    fun thirdTagValue(): String?

    fun fourthTagValue(): String?
}
