package io.unico.sdk.capture

/** Checks the permissions the capture needs; the logger plugin is built with one. */
interface PermissionChecker
