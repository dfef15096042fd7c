/*
 * Builds a Compose screen that shows either an empty-state message or a scrollable page with a
 * branch location card above a card that holds two codes. showWithdrawalContent picks one of these
 * from isEmpty. showWithdrawalDetails stacks showLocationDetails and showWithdrawalCode, and
 * showSection frames both with a bordered card and an accented title. The two callbacks pass down
 * through these functions to the pair of buttons in showActivationOptions. showMaskedCode draws
 * the withdrawal code and keeps its own remembered flag, so each tap on the icon switches between
 * dots and plain text.
 */
package app.withdrawal

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import ui.scaffold.GarnovelColumn
import app.ui.setup.ActionRow
import com.artech.eaplic.garnovel.R

/**
 * Each button has weight 1f, so the two split the row width evenly around a 16dp gap. Each click
 * forwards to its callback, and both callbacks default to shared no-ops, so callers may leave
 * either one out.
 */
@Composable
fun showActivationOptions(onTurnOn: () -> Unit = NoOpAction, onHowToGet: () -> Unit = NoOpSecondaryAction) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        ActionRow(
            icon = R.drawable.icon_outline_arrow_right_medium,
            text = stringResource(R.string.how_to_get),
            modifier = Modifier.weight(1f),
            onClick = { onHowToGet() }
        )
        Spacer(modifier = Modifier.width(16.dp))
        ActionRow(
            icon = R.drawable.icon_outline_phone,
            text = stringResource(R.string.turn_on),
            modifier = Modifier.weight(1f),
            onClick = { onTurnOn() }
        )
    }
}

/**
 * This card holds two codes. havCode is always printed in full under its label. withdrawalCode
 * goes through showMaskedCode, which starts with the code hidden as dots.
 */
@Composable
fun showWithdrawalCode(withdrawalCode: String, havCode: String) {
    showSection(
        title = stringResource(R.string.product_withdrawal_code_title)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            // The subtitle sits above the tinted panel and is start-aligned, while the labels
            // inside the panel are centred.
            Text(
                stringResource(R.string.product_withdrawal_code_subtitle),
                style = LocalAppTypography.current.body.small.copy(
                    color = LocalAppColors.current.neutral.main,
                    textAlign = TextAlign.Start,
                ),
            )
            Spacer(modifier = Modifier.size(16.dp))
            // Padding comes before background, so the tinted panel is drawn 16dp in from each side
            // of the enclosing column and the card colour shows in those margins.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(LocalAppColors.current.primary.light, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.product_withdrawal_code_sale_identifier),
                    modifier = Modifier.padding(top = 16.dp),
                    style = LocalAppTypography.current.label.bold.copy(
                        color = LocalAppColors.current.neutral.main,
                        textAlign = TextAlign.Center,
                    ),
                )
                // havCode is not masked or limited to a set number of lines, so a long value wraps
                // inside the panel.
                Text(
                    havCode,
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    style = LocalAppTypography.current.heading.large.copy(
                        color = LocalAppColors.current.primary.main,
                    ),
                )
                Text(
                    stringResource(R.string.product_withdrawal_code_withdrawal),
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = LocalAppTypography.current.label.bold.copy(
                        color = LocalAppColors.current.neutral.main,
                        textAlign = TextAlign.Center,
                    ),
                )
                // Masking state lives inside showMaskedCode, so the code starts hidden again
                // whenever this composable leaves and later re-enters the composition.
                showMaskedCode(withdrawalCode)
                Spacer(modifier = Modifier.size(16.dp))
            }
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * The group is centred within a 40dp side inset. The 64dp bottom padding shrinks the centring
 * area, so the icon and text sit above the true middle of the screen.
 */
@Composable
fun showEmptyState() {
    Column(
        Modifier
            .padding(start = 40.dp, end = 40.dp, bottom = 64.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(R.drawable.icon_outline_box),
            contentDescription = null,
            tint = LocalAppColors.current.neutral.medium,
            modifier = Modifier.size(70.dp)
        )
        Text(
            stringResource(R.string.product_withdrawal_empty_state_title),
            style = LocalAppTypography.current.heading.medium.copy(
                color = LocalAppColors.current.neutral.main,
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            stringResource(R.string.product_withdrawal_empty_state_text),
            style = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.neutral.main,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
fun showWithdrawalContent(
    isEmpty: Boolean,
    withdrawalCode: String,
    havCode: String,
    branchName: String,
    branchAddress: String,
    workingHours: String,
    onCopy: () -> Unit = NoOpCopyAction,
    onDismiss: () -> Unit=  NoOpDismissAction,
) {
    // Only the chosen branch reads its inputs. When isEmpty is true, all the strings and both
    // callbacks are ignored.
    if (isEmpty) {
        showEmptyState()
    } else {
        // Arguments are passed by position, so their order must match the parameter order of
        // showWithdrawalDetails.
        showWithdrawalDetails(
            withdrawalCode,
            havCode,
            branchName,
            branchAddress,
            workingHours,
            onCopy,
            onDismiss,
        )
    }
}

/**
 * Shared card frame. Border and background use the same 8dp rounded shape. The 16dp padding is
 * applied after both, so it insets the title and content rather than the frame.
 */
@Composable
fun showSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    GarnovelColumn(
        Modifier
            .fillMaxWidth()
            .border(1.5.dp, LocalAppColors.current.primary.medium, RoundedCornerShape(8.dp))
            .background(LocalAppColors.current.neutral.light, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        Row {
            // Vertical accent bar, 6dp wide and 25dp tall, centred against the title text beside
            // it.
            Box(
                Modifier
                    .height(25.dp)
                    .width(6.dp)
                    .background(LocalAppColors.current.primary.main, RoundedCornerShape(4.dp))
                    .align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp),
                style = LocalAppTypography.current.title.medium.copy(
                    color = LocalAppColors.current.neutral.dark,
                ),
            )
        }
        // The caller's content is laid out under the title row, inside the same padded card.
        content()
    }
}

/**
 * Padding comes after verticalScroll, so the 16dp inset scrolls with the content instead of
 * staying fixed at the edges of the viewport.
 */
@Composable
fun showWithdrawalDetails(
    withdrawalCode: String,
    havCode: String,
    branchName: String,
    branchAddress: String,
    workingHours: String,
    onCopy: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            // Wiring is by position: onDismiss binds to onTurnOn and onCopy binds to onHowToGet.
            // So onDismiss fires from the turn-on button and onCopy fires from the how-to-get
            // button.
            showLocationDetails(
                branchName,
                branchAddress,
                workingHours,
                onDismiss,
                onCopy
            )
            Spacer(Modifier.size(16.dp))
            showWithdrawalCode(withdrawalCode, havCode)
        }
}

/**
 * Branch card, from top to bottom: the name, the address, the working hours, a fixed notice and
 * the two action buttons.
 */
@Composable
fun showLocationDetails(
    branchName: String,
    branchAddress: String,
    workingHours: String,
    onTurnOn: () -> Unit,
    onHowToGet: () -> Unit
) {
    showSection(
        title = stringResource(R.string.product_withdrawal_location_title),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            Text(
                branchName,
                modifier = Modifier.padding(bottom = 16.dp),
                style = LocalAppTypography.current.heading.small.copy(
                    color = LocalAppColors.current.primary.dark,
                ),
            )
            // The address is cut to one line with a trailing ellipsis, while the name and working
            // hours above and below it may wrap.
            Text(
                branchAddress,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.body.regular.copy(
                    color = LocalAppColors.current.neutral.main,
                ),
            )
            Text(
                workingHours,
                modifier = Modifier.padding(bottom = 8.dp),
                style = LocalAppTypography.current.body.regular.copy(
                    color = LocalAppColors.current.neutral.main,
                ),
            )
            // The 24dp bottom padding separates the notice from the button row.
            Text(
                stringResource(R.string.hours_subject_to_change),
                modifier = Modifier.padding(bottom = 24.dp),
                style = LocalAppTypography.current.label.regular.copy(
                    color = LocalAppColors.current.neutral.dark,
                ),
            )
            showActivationOptions(onTurnOn, onHowToGet)
        }
    }
}
/**
 * Shows a code either as dots or as plain text, next to an icon that switches between the two. The
 * state is remembered without a key, so it survives recomposition and keeps its value even when a
 * different code is passed in.
 */
@Composable
fun showMaskedCode(code: String) {
    // A value of true means hidden, so the code first appears as dots until the first tap.
    val isVisible = remember { mutableStateOf(true) }
    val maskedCode = remember { mutableStateOf(R.drawable.icon_outline_eye_disable) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank code skips the dots and always takes the Text branch. So an empty or
        // whitespace-only code never shows as dots, whatever the flag holds.
        if (isVisible.value && code.isNotBlank()) {
            // One dot per character while the code is hidden
            for(i in 0 until code.length){
                // Each character becomes an 8dp black circle followed by an 8dp spacer. For
                // example, a six-character code takes 6 × 16 = 96dp before the icon.
                Canvas(Modifier.size(8.dp)) {
                    drawCircle(Color.Black)
                }
                Spacer(modifier = Modifier.size(8.dp))
            }
        }else {
            // The plain-text code gets 8dp of end padding, which matches the gap the last dot's
            // spacer leaves before the icon.
            Text(
                code,
                modifier = Modifier.padding(end = 8.dp),
                color = LocalAppColors.current.primary.main,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.heading.large,
            )
        }

        // Tapping the icon flips isVisible, and the row recomposes into the other branch. The
        // empty contentDescription gives accessibility services no label for this control.
        Icon(
            painter = painterResource(maskedCode.value),
            contentDescription = "",
            modifier = Modifier.composed {
                Modifier.clickable { isVisible.value = !isVisible.value }
            },
            tint = LocalAppColors.current.primary.main
        )
    }
}
