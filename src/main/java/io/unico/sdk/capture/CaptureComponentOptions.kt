package io.unico.sdk.capture

/** The options of a DefaultCaptureComponent; CaptureComponentFactory builds it with the defaults. */
class CaptureComponentOptions
