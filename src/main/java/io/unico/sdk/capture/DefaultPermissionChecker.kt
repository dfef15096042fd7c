package io.unico.sdk.capture

/** The logger plugin's permission checker until the loader hands it the log transport. */
class DefaultPermissionChecker : PermissionChecker
