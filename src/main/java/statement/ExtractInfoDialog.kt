/*
 * Shows a centred explanation of the month's extract inside a ComposeBottomSheet, with one button
 * that closes the sheet.
 */
package statement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.PrimaryButton
import com.artech.eaplic.garnovel.R
import compose.sheet.ComposeBottomSheet
import theme.LocalAppColors
import theme.LocalAppTypography

/** Bottom sheet that tells what the month's extract values mean; the button closes it. */
class ExtractInfoDialog : ComposeBottomSheet() {

    @Composable
    override fun renderContent() {
        // The column fills the width with 24 dp of padding and stacks the title, the description
        // and the button from top to bottom.
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            // The title is set in extra bold 22 using the lightest primary colour and is centred
            // across the full width.
            Text(
                text = stringResource(R.string.extract_info_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
            )
            // An 8 dp top padding keeps the description close to the title; it is set in regular
            // 14 gray2 and centred.
            Text(
                text = stringResource(R.string.extract_info_description),
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
            // The button sits 32 dp below the text and only calls dismiss() on the sheet, so
            // nothing is handed back to the caller.
            PrimaryButton(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(R.string.understood),
                onClick = { dismiss() }
            )
        }
    }
}
