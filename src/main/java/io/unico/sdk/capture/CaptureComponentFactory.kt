package io.unico.sdk.capture

import runtime.LambdaBase

internal object CaptureComponentFactory : LambdaBase(0), Function0<DefaultCaptureComponent> {

    /**
     * Every call builds a new component with a fresh delegate and default options. Nothing is
     * cached.
     */
    private fun create(): DefaultCaptureComponent {
        return DefaultCaptureComponent(CaptureComponentDelegate(), CaptureComponentOptions())
    }

    override fun invoke(): DefaultCaptureComponent {
        return create()
    }
}
