/*
 * A bottom sheet with a title and a single button. The button logs its click and dismisses the
 * sheet, and onDismiss then runs the caller's callback. Because the callback hangs on onDismiss
 * rather than on the button, closing the sheet by back press or swipe runs it too. The owner sets
 * onDismissCallback before showing the sheet.
 */
package app.cardregister.onboarding

import android.content.DialogInterface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet

/**
 * The terms and conditions sheet that the card request's onboarding shows once. Every way of
 * closing it ends in onDismiss, which runs onDismissCallback.
 */
class ConditionsDialogFragment : ComposeBottomSheet() {

    /**
     * Does nothing by default; if the sheet closes before the owner assigns this, no action
     * follows.
     */
    var onDismissCallback: () -> Unit = {}

    @Composable
    override fun renderContent() {
        // The 24dp padding and 24dp spacing keep the title and button evenly apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.terms_and_conditions),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.size22.copy(
                    color = LocalAppColors.current.brandPrimary.lightest
                )
            )
            // The click is logged before dismiss, and dismiss leads through onDismiss to the
            // callback.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.understood),
                onClick = {
                    logButtonClick("understood")
                    dismiss()
                }
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base sheet finishes its own dismissal first, and then the callback runs, so the
        // callback acts on a sheet that is already closed.
        super.onDismiss(dialog)
        onDismissCallback()
    }
}
