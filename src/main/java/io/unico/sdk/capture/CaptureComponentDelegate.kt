package io.unico.sdk.capture

/** The delegate of a DefaultCaptureComponent; CaptureComponentFactory gives each component a fresh one. */
class CaptureComponentDelegate
