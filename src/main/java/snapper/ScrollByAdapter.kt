/*
 * Exposes a scroll scope's scrollBy as a plain function that returns the distance actually
 * consumed.
 */
package snapper

import androidx.compose.foundation.gestures.ScrollScope

internal class ScrollByAdapter(
    private val receiver: ScrollScope
) : (Float) -> Float by receiver::scrollBy
