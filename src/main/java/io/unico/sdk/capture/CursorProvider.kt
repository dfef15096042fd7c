/*
 * Creates a new CursorImpl on every invoke, so no two callers share one instance.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda

internal object CursorProvider : Lambda<CursorImpl>(0), Function0<CursorImpl> {
    private fun createCursor(): CursorImpl = CursorImpl()

    override fun invoke(): CursorImpl = createCursor()
}
