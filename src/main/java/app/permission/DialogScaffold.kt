/*
 * Draws a Header for AuthCardFragment subclasses. Back and close taps share one handler that calls
 * onDismiss and then, when dismissible is false, triggers the activity's back dispatch. onConfirm
 * is wired to the info button.
 */
package app.permission

import androidx.compose.runtime.Composable
import app.userbar.Header

abstract class DialogScaffold : AuthCardFragment() {
    
    @Composable
    fun ShowDialog(
        title: String = "",
        onDismiss: () -> Unit = {},
        dismissible: Boolean = false,
        showCloseButton: Boolean = false,
        showBackButton: Boolean = true,
        onConfirm: () -> Unit = {},
        subtitle: String = "",
        iconRes: Int = 0,
        showDivider: Boolean = false
    ) {
        val onBack: () -> Unit = {
            onDismiss()
            if (!dismissible) {
                // When the fragment has no activity, activity is null and the back press is
                // skipped.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        Header(
            title = title, caption = subtitle,
            showClose = showCloseButton, showBack = showBackButton,
            showInfo = true, onBackClick = onBack, onCloseClick = onBack,
            onInfoClick = onConfirm
        )
    }
}
