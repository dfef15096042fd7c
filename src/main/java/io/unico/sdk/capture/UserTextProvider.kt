package io.unico.sdk.capture

/** Gives the text of the user, registered in [ServiceRegistry] and found by [UserLookup] ([CaptureStrings]). */
interface UserTextProvider {
    fun text(): String
}
