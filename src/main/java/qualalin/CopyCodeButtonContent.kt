/*
 * Holds the copy-button arguments, and its composable invoke renders CopyCodeButton with them.
 */
package qualalin

import androidx.compose.runtime.Composable

class CopyCodeButtonContent(
    val enabled: Boolean,
    val onClick: (String) -> Unit,
    val text: String?
) {
    @Composable
    operator fun invoke() {
        CopyCodeButton(enabled, onClick, text)
    }
}
