/*
 * Draws a rounded protection card with a tinted icon and title row, a status-dependent body and an
 * optional action button below it. ProtectionCard picks the body from the status, routing two
 * statuses through ProtectionStatusContent and the others through the two preview wrappers. Each
 * body is wrapped in its own Scaffold.
 */
package app.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import ui.scaffold.Scaffold

/**
 * startDate, endDate and onClick reach the body only for HAS_CONTRACTED and WILL_EXPIRE, while
 * onActionClick is used only by the action button.
 */
@Composable
fun ProtectionCard(
    modifier: Modifier = Modifier,
    status: ProtectionStatus,
    onActionClick: () -> Unit = {},
    onClick: () -> Unit = {},
    startDate: String? = null,
    endDate: String? = null,
    changed: Boolean = true,
) {
    // Background and border share the same 8dp rounded shape and come before padding, so the 16dp
    // inset spaces the content without shrinking the frame.
    Scaffold(
        modifier = modifier
            .background(AppColorsLocal.current.neutral.surface, RoundedCornerShape(8.dp))
            .border(1.5.dp, AppColorsLocal.current.primary.border, RoundedCornerShape(8.dp))
            .padding(16.dp),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The tint overrides the drawable's own colors with the theme's primary main
                // color.
                Image(
                    painter = painterResource(R.drawable.icon_outline_reward_protect),
                    contentDescription = "",
                    modifier = Modifier.size(25.dp, 27.dp),
                    colorFilter = ColorFilter.tint(AppColorsLocal.current.primary.main),
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.extract_premium_protect),
                    style = AppTypographyLocal.current.extraBold.body.copy(
                        color = AppColorsLocal.current.neutral.text
                    ),
                )
            }
            Spacer(Modifier.height(8.dp))
            when (status) {
                // NOT_HAS and HAS_USE each have a dedicated body, while the two remaining statuses
                // share one body that gets the status to tell them apart.
                ProtectionStatus.NOT_HAS -> PreviewRalviRixAlt()
                ProtectionStatus.HAS_USE -> PreviewRalviRix()
                ProtectionStatus.HAS_CONTRACTED, ProtectionStatus.WILL_EXPIRE ->
                    ProtectionStatusContent(status, startDate, endDate, onClick)
            }
            Spacer(Modifier.height(12.dp))
            // When set, the action button is always shown; otherwise only while no protection is held.
            if (changed) {
                // For example, changed with HAS_USE shows the try-again label, and changed with
                // NOT_HAS shows the protection-now label.
                val text = if (status == ProtectionStatus.NOT_HAS) {
                    stringResource(R.string.premium_protection_now)
                } else {
                    stringResource(R.string.premium_protection_try_again)
                }
                ActionButton(text = text, enabled = true, onClick = onActionClick)
            } else if (status == ProtectionStatus.NOT_HAS) {
                ActionButton(
                    text = stringResource(R.string.premium_protection_now),
                    enabled = true,
                    onClick = onActionClick,
                )
            }
        })
}

@Composable
fun ProtectionStatusContent(
    status: ProtectionStatus,
    startDate: String?,
    endDate: String?,
    onClick: () -> Unit) {
    // A new RalviRixSheet is built from the four arguments whenever this content lambda runs, and
    // its invoke() is called with it as the receiver.
    Scaffold(content = { with(RalviRixSheet(
        status, startDate, endDate, onClick)) { invoke() } })
}


@Composable
fun PreviewRalviRix() {
    // Shown for HAS_USE.
    Scaffold(content = { tryAgainComposable() })
}


@Composable
fun PreviewRalviRixAlt() {
    // Shown for NOT_HAS.
    Scaffold(
        content = { guaranteeComposable() })
}
