package app.home2

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Once the image has loaded, the spinner is hidden by clearing the shared visibility state.
 */
class ResetVisibleAction(private val visibleState: MutableState<Boolean>) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Success) {
        visibleState.value = false
    }
}
