package io.unico.sdk.capture

/** Checks the host app from its info. */
class HostAppChecker(val hostAppInfo: HostAppInfo)
