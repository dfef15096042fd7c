package io.unico.sdk.capture

/** The capture's token, as [TokenSource] fetches it. */
interface CaptureToken
