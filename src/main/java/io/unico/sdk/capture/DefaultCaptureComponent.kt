package io.unico.sdk.capture

/** The capture SDK's component as CaptureComponentFactory builds it: a delegate with its options. */
class DefaultCaptureComponent(
    val delegate: CaptureComponentDelegate,
    val options: CaptureComponentOptions
) : CaptureComponent
