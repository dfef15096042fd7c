package io.unico.sdk.capture

import android.content.Context

/** Builds the capture matcher the logger plugin is configured with. */
class CaptureMatcherFactory {
    /** The capture matcher: its context, dialog handler and match strategy. */
    class CaptureMatcher(val context: Context, val dialogHandler: DialogHandler, val strategy: MatchStrategyAdapter)

    companion object {
        @JvmStatic
        fun create(context: Context, dialogHandler: DialogHandler, strategy: MatchStrategyAdapter): CaptureMatcher =
            CaptureMatcher(context, dialogHandler, strategy)
    }
}
