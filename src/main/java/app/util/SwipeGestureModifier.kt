package app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Reports sideways drags on this element: onRightSwipeDetected for a drag to the right,
 * onLeftSwipeDetected for one to the left (see SwipeGestureHandler for the threshold).
 */
fun Modifier.swipeGestureHandler(
    onRightSwipeDetected: () -> Unit,
    onLeftSwipeDetected: () -> Unit
): Modifier = pointerInput(Unit) {
    with(SwipeGestureHandler(onRightSwipeDetected, onLeftSwipeDetected)) {
        detect()
    }
}
