/*
 * Callable object that, when invoked during composition, renders orderSection with the stored
 * modifier.
 */
package app.addresses

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentWrapperLambda(
    val modifier: Modifier,
    val changedFlags: Int,
    val scheme: Int
) {

    @Composable
    operator fun invoke() {
        orderSection(modifier = modifier)
    }
}
