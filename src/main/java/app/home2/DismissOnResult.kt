package app.home2

import coil.compose.AsyncImagePainter

/**
 * An image that fails to load only dismisses the error dialog. The error state is never read.
 */
class DismissOnResult(private val dialog: ErrorDialogFragment) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        dialog.dismiss()
    }
}
