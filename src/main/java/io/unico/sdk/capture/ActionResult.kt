package io.unico.sdk.capture

/** What a capture action resolves to: the device's location, when one is known. */
typealias ActionResult = LocationSnapshot?
