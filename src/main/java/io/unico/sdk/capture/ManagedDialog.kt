package io.unico.sdk.capture

/** A dialog that a [DialogStore] keeps. */
interface ManagedDialog
