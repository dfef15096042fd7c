/*
 * Composable buttons for a payment slip code. CopyCodeButton shows a confirmation state with a
 * check icon when enabled is true. Otherwise it shows a copy button whose click sends the text to
 * onClick through CopyTextAction. TitledButton is a plain text button that uses the same bold
 * size-14 text style.
 */
package qualalin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.theme.ColorToken
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R

@Composable
fun CopyCodeButton(
    enabled: Boolean,
    onClick: (String) -> Unit,
    text: String?
) {
    // When enabled is true, the button shows the code-copied message and clicks do nothing through
    // NoOpAction.
    if (enabled) {
        val stringResource = stringResource(R.string.code_copied)
        val colorToken = ColorToken.Border
        val typography = AppTypographyLocal.LocalAppTypography.current.bold
        val boldTypography = typography.size14
        ActionButton(
            text = stringResource,
            enabled = true,
            onClick = NoOpAction,
            startIcon = R.drawable.icon_outline_check_cicle_white,
            backgroundColor = colorToken,
            textStyle = boldTypography
        )
    } else {
        // This branch passes no colorToken, so ActionButton's own default applies.
        val stringResource = stringResource(R.string.payment_slip_code_button_copy)
        val typography = AppTypographyLocal.LocalAppTypography.current.bold
        val boldTypography = typography.size14
        // Remembered per onClick and text, so a new action is created only when either changes; a
        // null text is sent as an empty string.
        val copyAction = remember(onClick, text) { CopyTextAction(text, onClick) }
        ActionButton(
            text = stringResource,
            enabled = true,
            onClick = copyAction,
            startIcon = R.drawable.icon_outline_copy,
            textStyle = boldTypography
        )
    }
}

@Composable
fun TitledButton(
    title: String,
    onClick: () -> Unit
) {
    val typography = AppTypographyLocal.LocalAppTypography.current.bold
    val boldTypography = typography.size14
    TextButton(
        text = title,
        onClick = onClick,
        textStyle = boldTypography
    )
}
