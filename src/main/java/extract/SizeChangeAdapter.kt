package extract

import androidx.compose.ui.unit.IntSize

class SizeChangeAdapter(
    private val onSizeChange: (IntSize) -> Unit,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Rewraps size's width and height in a new IntSize before forwarding it.
        onSizeChange(IntSize(size.width, size.height))
    }
}
