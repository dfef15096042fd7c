package io.unico.sdk.capture

/** The [ComponentHolder] over the registered [CaptureComponent]. */
class CaptureComponentHolder(val component: CaptureComponent) : ComponentHolder
