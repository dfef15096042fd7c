package io.unico.sdk.capture

/** Shows the capture's dialogs; the logger plugin hands it to the capture matcher. */
interface DialogHandler
