package io.unico.sdk.capture

/** Gives the text of the permissions, registered in [ServiceRegistry] and found by [PermissionLookup] ([CaptureStrings]). */
interface PermissionsTextProvider {
    fun text(): String
}
