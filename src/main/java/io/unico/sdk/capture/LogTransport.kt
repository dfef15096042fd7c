package io.unico.sdk.capture

/** Carries the SDK's log entries; the loader hands it to the logger plugin. */
class LogTransport : PermissionChecker
