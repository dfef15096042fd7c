package io.unico.sdk.capture

/** The capture's handler, made new by [CaptureHandlerFactory]. */
class CaptureHandler
