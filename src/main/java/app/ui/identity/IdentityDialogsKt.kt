/*
 * Renders identity confirmation rows: the CPF, document pictures with a selfie, the password, and
 * generic information lists. Each public composable except EditSectionCard builds its text and
 * images in a content lambda and passes it to EditSectionCard. That card places the content on the
 * left, an action on the right and an optional divider below. ConfirmCpfField and PasswordField
 * keep a remembered boolean that switches between masked and full text and is flipped from an eye
 * icon (in PasswordField only when toggleEnabled is true). The other sections pass an edit
 * callback to the card's default text-button action, and all styles come from the app's typography
 * and colour locals.
 */
package app.ui.identity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.rememberPicturePainter
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import app.theme.ColorToken
import com.artech.eaplic.garnovel.R

/**
 * Confirms the CPF field, showing it masked or in full.
 */
@Composable
fun ConfirmCpfField(modifier: Modifier = Modifier, cpf: String) {
    // The flag starts true, and true means the masked form is shown. remember keeps it across
    // recompositions, but it resets to masked whenever this composable leaves and re-enters
    // composition.
    val isVisible = remember { mutableStateOf(true) }
    // The masked text keeps only the last seven characters. For an input "123.456.789-01",
    // takeLast(7) gives ".789-01", so the label is followed by "***.***.789-01". An input shorter
    // than seven characters is appended whole.
    EditSectionCard(
        modifier = modifier,
        content = {
                    val asterisks = if (isVisible.value)
                        stringResource(R.string.confirm_data_cpf) + " ***.***" + cpf.takeLast(7)
                    else
                        stringResource(R.string.confirm_data_cpf) + " " + cpf

                    Text(
                        text = asterisks,
                        style = LocalAppTypography.current.title.bold.copy(
                            color = LocalAppColors.current.neutral.dark
                        )
                    )
                  },
        action = {
                    val eye = if (isVisible.value) {
                        // The crossed-out eye is drawn while the value is masked, and tapping it
                        // reveals the full value.
                        painterResource(R.drawable.icon_outline_eye_disable)
                    } else {
                        // The plain eye shows while the full value is visible, and tapping it
                        // masks the value again. The toggle lambda below is remembered against the
                        // state object, so the same instance is reused across recompositions.
                        painterResource(R.drawable.icon_outline_eye)
                    }
                    val onToggle: () -> Unit = remember(isVisible) {
                        { isVisible.value = !isVisible.value }
                    }
                    Icon(
                        painter = eye,
                        null,
                        modifier = Modifier.clickable(onClick = onToggle),
                        tint = Color.Unspecified
                    )
                  }
    )
}

/**
 * Card for an editable section with content, an optional divider and an action.
 */
@Composable
fun EditSectionCard(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit) = {},
    onClick: () -> Unit = {},
    highlighted: Boolean = true,
    label: String = stringResource(R.string.edit),
    showAction: Boolean = true,
    spacing: Float = 16f,
    action: @Composable (() -> Unit) = {
        TextButton(
            text = label,
            onClick = onClick,
            color = ColorToken.Background(LocalAppColors.current.primary.main),
            contentPadding = PaddingValues(0.dp)
        )
    }
) {
    // The outer column only stacks the row above the divider. The caller's modifier goes to the
    // inner row, so the divider sits outside any padding or sizing the caller supplies.
    Column {
        // spacing is read as dp and applied above and below, so the default 16f gives 16.dp on
        // each side.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = spacing.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // Content gets its own column, so a content lambda emitting several children, such as
            // the two rows of DocumentConfirmation, stacks them vertically.
            Column {
                content()
            }
            // The weighted spacer takes all leftover width, which pushes the action to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // With showAction false nothing is drawn on the right, not even the default button.
            // That default is a TextButton built from label and onClick, so callers that keep it
            // set those two parameters instead of action.
            if (showAction) {
                action()
            }
        }
        // highlighted only controls this 1 dp divider, drawn in the primary colour at 30% alpha;
        // the row above is unaffected.
        if (highlighted) {
            Divider(
                color = LocalAppColors.current.primary.main.copy(alpha = 0.3f),
                thickness = 1.dp
            )
        }
    }
}

/**
 * Shows the document picture (CNH or RG), the selfie and an edit action.
 */
@Composable
fun DocumentConfirmation(
    modifier: Modifier = Modifier,
    jalneRix: Pair<List<String>, Boolean>,
    facialPicture: String,
    onEditClick: () -> Unit,
    highlighted: Boolean = true
) {
    // No action is passed, so the card's default edit button calls onEditClick.
    EditSectionCard(
        modifier = modifier,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The Boolean half of jalneRix picks the header: true selects confirm_data_cnh and
                // false selects confirm_data_rg.
                val headerText = if (jalneRix.second)
                    stringResource(R.string.confirm_data_cnh) else stringResource(R.string.confirm_data_rg)
                Text(
                    text = headerText,
                    style = LocalAppTypography.current.title.bold.copy(
                        color = LocalAppColors.current.neutral.dark
                    )
                )
                Spacer(Modifier.width(4.dp))
                val document = jalneRix.first
                // Each path in the list becomes a 60 dp thumbnail with 4 dp start padding, in list
                // order. An empty list leaves only the header.
                document.forEach { imagePath ->
                    Image(
                        painter = rememberPicturePainter(imagePath),
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp)
                            .padding(start = 4.dp)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row is the second child of the content lambda, so it appears below the
                // document row, 4 dp lower.
                Text(
                    text = stringResource(R.string.confirm_data_selfie), style = LocalAppTypography.current.title.bold.copy(
                        color = LocalAppColors.current.neutral.dark
                    )
                )
                Spacer(Modifier.width(16.dp))
                Image(
                    painter = rememberPicturePainter(facialPicture),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp)
                )
            }
        },
        onClick = onEditClick,
        highlighted = highlighted
    )
}

/**
 * A section with a title and a list of information lines.
 */
@Composable
fun InformationSection(
    modifier: Modifier = Modifier,
    title: String,
    information: List<String>,
    highlighted: Boolean = true,
    label: String = stringResource(R.string.edit),
    onEditClick: () -> Unit = {},
    spacing: Float = 16f,
    showAction: Boolean = true
) {
    // Every card setting is forwarded unchanged. The edit button appears only when showAction is
    // true, shows label and calls onEditClick.
    EditSectionCard(modifier = modifier,
                    content = {
                        Text(
                            text = title,
                            modifier = Modifier.padding(bottom = 8.dp),
                            style = LocalAppTypography.current.title.bold.copy(
                                color = LocalAppColors.current.neutral.dark
                            )
                        )
                        information.forEach { line ->
                            if (!line.isNullOrEmpty()) {
                                // Empty strings are skipped, so they leave no blank gap. Each
                                // remaining line is capped at half the row's width and one line,
                                // and ends in an ellipsis when it is longer.
                                Text(
                                    text = line,
                                    modifier = Modifier.fillMaxWidth(0.5f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = LocalAppTypography.current.body.regular.copy(
                                        color = LocalAppColors.current.neutral.medium
                                    )
                                )
                            }
                        }
                              },
                    highlighted = highlighted,
                    label = label,
                    onClick = onEditClick,
                    showAction = showAction,
                    spacing = spacing
                    )

}

/**
 * Shows the password masked or in full, with an eye icon as action.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    password: String,
    toggleEnabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The flag starts true. While it is true, the second text shows the hide_password resource
    // instead of the password, so the password appears only after a toggle.
    val isVisible = remember { mutableStateOf(true) }
    EditSectionCard(
        modifier = modifier,
        content = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.password_more_info_title),
                            style = LocalAppTypography.current.title.bold.copy(
                                color = LocalAppColors.current.neutral.dark
                            )
                        )
                        Text(
                            text = if (isVisible.value) stringResource(R.string.hide_password) else password,
                            modifier = Modifier.padding(start = 24.dp),
                            style = LocalAppTypography.current.headline.bold.copy(
                                color = LocalAppColors.current.primary.main
                            )
                        )
                    }
                  },
        action = {
                    val onToggle: () -> Unit = remember(toggleEnabled, onClick, isVisible) {
                        {
                            // The lambda is rebuilt when toggleEnabled or onClick change, so a tap
                            // uses their latest values. With toggleEnabled false, which is the
                            // default, a tap never changes the flag and only calls onClick, so the
                            // password stays hidden and the icon stays the crossed-out eye.
                            if (toggleEnabled) {
                                isVisible.value = !isVisible.value
                            } else {
                                onClick()
                            }
                        }
                    }
                    Icon(
                        painter = if (isVisible.value) painterResource(R.drawable.icon_outline_eye_disable)
                            else painterResource(R.drawable.icon_outline_eye),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onToggle),
                        tint = Color.Unspecified
                    )
                  }
    )
}
