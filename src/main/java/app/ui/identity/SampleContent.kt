/*
 * An empty composable lambda that emits nothing when invoked.
 */
package app.ui.identity

import androidx.compose.runtime.Composable

object SampleContent {
    val content: @Composable () -> Unit = {
    }
}
