/*
 * Supplies a fresh DefaultCaptureComponent on each invoke, built with a new
 * CaptureComponentDelegate and new CaptureComponentOptions, as a zero-argument function object.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda

internal object CaptureComponentFactory : Lambda<DefaultCaptureComponent>(0), Function0<DefaultCaptureComponent> {

    private fun create(): DefaultCaptureComponent {
        return DefaultCaptureComponent(CaptureComponentDelegate(), CaptureComponentOptions())
    }

    override fun invoke(): DefaultCaptureComponent {
        return create()
    }
}
