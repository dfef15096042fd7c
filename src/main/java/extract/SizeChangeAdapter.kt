package extract

import androidx.compose.ui.unit.IntSize

class SizeChangeAdapter(
    private val onSizeChange: (IntSize) -> Unit,
) : (IntSize) -> Unit {
    override fun invoke(p1: IntSize) {
        // Rewraps p1's width and height in a new IntSize before forwarding it.
        onSizeChange(IntSize(p1.width, p1.height))
    }
}
