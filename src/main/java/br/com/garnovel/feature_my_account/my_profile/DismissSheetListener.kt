/*
 * Image-load error callback that ignores the error details and sets the shared visibleState flag
 * to false.
 */
package br.com.garnovel.feature_my_account.my_profile

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class DismissSheetListener(
    val visibleState: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        this.visibleState.value = false
    }
}
