/*
 * Coil loading callback that sets the given flag to true; the loading state argument is ignored.
 */
package app.home2

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class SetTrueLambda(val flag: MutableState<Boolean>) : Function1<AsyncImagePainter.State.Loading, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Loading) {
        flag.value = true
    }


}
