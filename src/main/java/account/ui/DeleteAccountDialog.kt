/*
 * Shows a bottom sheet with a close icon, a centred title, and Cancel and Confirm buttons. Cancel
 * and the close icon log their tap and dismiss. Confirm logs "logout", dismisses, then calls
 * onLogout. The host supplies behaviour through the two callback fields, which default to no-ops,
 * and onDismissCallback runs whenever onDismiss reaches this sheet.
 */
package account.ui

import android.content.DialogInterface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme.ColorToken
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

class DeleteAccountDialog : ComposeBottomSheet() {
    /**
     * The superclass handling runs first, then the host's callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback()
    }
    /**
     * The host must assign this before the user taps Confirm. Otherwise the tap only logs and
     * dismisses.
     */
    var onLogout: () -> Unit = {}
    var onDismissCallback: () -> Unit = {}


    @Composable
    override fun renderContent() {
        ContentLayout()
    }

    /**
     * The title block and the buttons share the 24dp outer padding. The gap between them comes
     * only from the title's bottom padding.
     */
    @Composable
    fun ContentLayout() {
        Column(
            modifier = Modifier.padding(24.dp),
        ) {
            TitleSection()
            ActionButtons()
        }
    }

    @Composable
    fun ActionButtons() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ActionButton(
                text = stringResource(R.string.cancel),
                onClick = {
                    logButtonClick("cancel")
                    dismiss()
                },
            )
            // The tap logs first, then dismisses, and only then calls onLogout. The Accent
            // background sets this button apart from Cancel.
            ActionButton(
                text = stringResource(R.string.my_card_confirm),
                enabled = true,
                onClick = {
                    logButtonClick("logout")
                    dismiss()
                    onLogout()
                },
                backgroundColor = ColorToken.Accent,
            )
        }
    }

    @Composable
    fun TitleSection() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Alignment.End overrides the column's centring for this icon only, which pins it to
            // the right edge at 32dp.
            Icon(
                painter = painterResource(R.drawable.icon_outline_close_medium),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.End)
                    .composed {
                        // Because the interaction source is remembered inside composed, each use
                        // of the modifier keeps its own instance across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() }, // Controla o foco/pressão
                            indication = null, // Removendo o efeito de indicação
                            onClick = {
                                logButtonClick("close")
                                dismiss()
                            },
                        )
                    },
                tint = AppColorsLocal.current.primary.medium,
            )
            // The 24dp bottom padding adds to the column's 16dp spacing, which separates the title
            // from the buttons below.
            Text(
                text = stringResource(R.string.delete_account_confirm_title),
                modifier = Modifier.padding(bottom = 24.dp),
                style = AppTypographyLocal.current.extraBold.size20.copy(color = AppColorsLocal.current.primary.lightest),
                textAlign = TextAlign.Center,
            )
        }
    }
}
