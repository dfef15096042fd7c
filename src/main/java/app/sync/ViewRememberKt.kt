/*
 * Keeps one ChangeMyAddressAction for each current view and makes a new one when LocalView
 * changes.
 */
package app.sync

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

@Composable
fun rememberViewHolder(): ChangeMyAddressAction {
    val view = LocalView.current
    return androidx.compose.runtime.remember(view) { ChangeMyAddressAction(view) }
}
