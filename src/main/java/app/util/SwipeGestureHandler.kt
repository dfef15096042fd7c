/*
 * Turns Compose drag events into left or right swipe callbacks: detect, called inside a pointer
 * input scope, passes each drag update to a callback object that consumes the change and acts only
 * when the movement is more horizontal than vertical.
 */
package app.util

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

// Swipe gesture handler
class SwipeGestureHandler(
    private val onSwipeRight: () -> Unit,
    private val onSwipeLeft: () -> Unit
) {
    suspend fun PointerInputScope.detect() {
        detectDragGestures(onDrag = SwipeChangeCallback(onSwipeRight, onSwipeLeft))
    }

    private class SwipeChangeCallback(
        private val onSwipeRight: () -> Unit,
        private val onSwipeLeft: () -> Unit
    ) : (PointerInputChange, Offset) -> Unit {
        override fun invoke(change: PointerInputChange, offset: Offset) {
            // Runs on each drag change
            change.consume()

            val horizontalDrag = offset.x
            val verticalDrag = offset.y

            // Detect if the movement is more horizontal than vertical
            if (abs(horizontalDrag) > abs(verticalDrag)) {
                // The 60 px threshold is checked against each event's own drag amount, not a
                // running total, so one long drag can fire the callback on several events.
                if (horizontalDrag > 60) {
                    // Swipe right detected
                    onSwipeRight()
                } else if (horizontalDrag < -60) {
                    // Swipe left detected
                    onSwipeLeft()
                }
            }
        }
    }

}
