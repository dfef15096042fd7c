package io.unico.sdk.capture

/** A capture session of the SDK's loader, which the session analyzer and the logger plugin are built on. */
class CaptureSession : DialogHandler
