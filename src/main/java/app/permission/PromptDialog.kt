/*
 * Provides two header composables for AuthCardFragment subclasses. In ShowPrompt, close and back
 * share one handler that calls onDismiss and can pop back, and the info button runs onConfirm and
 * can post a status message carrying the title. ShowPromptWithAction draws a TopAppBar whose
 * navigation tap calls onClose and goes back unless keepOpen is set.
 */
package app.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppColorsLocal.LocalAppColors
import app.userbar.Header
import app.userbar.TopAppBar

abstract class PromptDialog : AuthCardFragment() {
    
    @Composable
    fun ShowPrompt(
        title: String = "",
        subtitle: String = "",
        showCloseButton: Boolean = true,
        iconRes: Int = 10,
        onConfirm: () -> Unit = {},
        onDismiss: () -> Unit = {},
        closeOnDismiss: Boolean = true,
        submitOnConfirm: Boolean = true
    ) {
        val onBack: () -> Unit = {
            onDismiss()
            if (closeOnDismiss) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        // onConfirm runs first, then statusViewModel receives the title when submitOnConfirm is
        // true; with title "Saved", the message is "Saved".
        val onSubmit: () -> Unit = {
            onConfirm()
            if (submitOnConfirm) {
                statusViewModel.onMessage(title)
            }
        }

        Header(
            title = title, caption = subtitle,
            showClose = showCloseButton, showBack = false,
            showInfo = true, onBackClick = onBack, onCloseClick = onBack,
            onInfoClick = onSubmit
        )
    }

    @Composable
    fun ShowPromptWithAction(
        title: String = "",
        onClose: () -> Unit = {},
        keepOpen: Boolean = false,
        iconRes: Int,
        color: Color = LocalAppColors.current.neutral.gray5,
        onAction: () -> Unit = {}
    ) {
        // The flag works the other way from ShowPrompt's closeOnDismiss: when it is true, the
        // screen stays open.
        val onBack: () -> Unit = {
            onClose()
            if (!keepOpen) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        TopAppBar(
            title = title, iconRes = iconRes, iconTint = color,
            onNavigationClick = onBack, onActionClick = onAction
        )
    }
}
