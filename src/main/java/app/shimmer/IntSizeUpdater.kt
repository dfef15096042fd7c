package app.shimmer

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

// Stores the measured size of the positioned layout
class IntSizeUpdater(val sizeState: MutableState<IntSize>) : (LayoutCoordinates) -> Unit {

    override
    fun invoke(it: LayoutCoordinates) {
        // Runs on each placement; IntSize holds the layout's size in pixels.
        sizeState.value = it.size
    }
}
