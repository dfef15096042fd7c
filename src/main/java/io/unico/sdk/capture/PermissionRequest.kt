package io.unico.sdk.capture

/** The permissions that EncodedText holds. */
interface PermissionRequest
