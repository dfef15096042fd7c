package io.unico.sdk.capture

/** Gives the text of the ordered broadcast, registered in [ServiceRegistry] and found by [OrderedBroadcastLookup] ([CaptureStrings]). */
interface OrderedTextProvider {
    fun text(): String
}
