/*
 * Zero-argument function object whose invoke builds and returns a new CaptureHandler on every
 * call.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda

internal object CaptureHandlerFactory : Lambda<CaptureHandler>(0), Function0<CaptureHandler> {

    private fun create(): CaptureHandler {
        return CaptureHandler()
    }

    override fun invoke(): CaptureHandler {
        return create()
    }
}
