/*
 * Builds Compose pieces for settings-style forms: an outlined card with a marked title that hosts
 * any content, a divider, and rows that pair a label with a switch or a clickable text. None of
 * the rows keep state. Each one reads its current value from a parameter and reports a requested
 * change through an optional onToggle callback, so the caller must store the new value and
 * recompose before anything on screen changes. Colours and text styles are read from the
 * LocalAppColors and LocalAppTypography composition locals at composition time.
 */
package app.compose.fields

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Column

/**
 * Renders each item's toString() as its own Text inside a SectionCard, so an empty list gives a
 * card with only the title and its spacing.
 */
@Composable
fun TitledList(title: String, items: List<Any>) {
    SectionCard(title = title) {
        items.forEach { item ->
            Text(text = item.toString())
        }
    }
}

// Outlined card: a small coloured marker and the title above the content.
@Composable
fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The outer 16dp padding keeps the border off the screen edges. The border and background come
    // before the Column's own padding, so they span the full width while the content sits 16dp
    // inside the outline.
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0xFFCEE2FF), RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.neutral.gray5, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp)
        ) {
            // Vertical spacing is 24dp above the title row, 32dp between the title and the
            // content, and 16dp after the content.
            Spacer(modifier = Modifier.height(24.dp))
            Row {
                // A 6x18dp rounded bar, centred vertically against the title text.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .width(6.dp)
                        .background(LocalAppColors.current.brandPrimary.medium, RoundedCornerShape(4.dp))
                        .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = title,
                    style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray1)
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // The content runs in this Column's ColumnScope, so its children stack below the title
            // and can use Column-only modifiers.
            content()
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Puts a rule with 16dp above and below it, in the same colour as the SectionCard border, so
 * separators match the card outline.
 */
@Composable
fun SectionSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
    Divider(color = Color(0xFFCEE2FF))
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Shows a fixed fingerprint icon, a label and a Switch. The Switch always shows the caller's
 * checked value. Because enabled defaults to false, a tap then calls nothing and the Switch keeps
 * showing that value. The Switch gets no enabled flag, so it looks the same in both states.
 */
@Composable
fun CheckboxRow(
    title: String,
    checked: Boolean,
    onToggle: ((Boolean) -> Unit)? = null,
    enabled: Boolean = false
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.icon_outline_finger_print), contentDescription = "")
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) lets the label take the free width, which pushes the Switch to the end of the
        // row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray1)
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Keyed on enabled and onToggle, so one lambda instance is reused until either changes.
        // For example, enabled=true and a flip to on calls onToggle(true).
        val onCheckedChange = remember(enabled, onToggle) {
            { value: Boolean -> if (enabled) onToggle?.invoke(value) }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = LocalAppColors.current.one.tone2,
                checkedTrackColor = LocalAppColors.current.one.tone2,
                checkedTrackAlpha = 0.24f
            )
        )
    }
}

/**
 * Shows a label column and a subtitle that acts as a toggle button. A tap sends !locked, so
 * locked=false sends true. The subtitle is grey when locked and brand-coloured otherwise, and it
 * stays clickable in both states.
 */
@Composable
fun ClickableTextRow(
    title: String,
    subtitle: String,
    onToggle: ((Boolean) -> Unit)? = null,
    buttonName: String? = null,
    flags: Int,
    locked: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weighted label column lets the subtitle keep its natural width at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title)
            // The second line appears only when buttonName is non-null.
            buttonName?.let { Text(text = it) }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The trailing Unit gives the lambda the type () -> Unit that clickable expects, because
        // onToggle?.invoke evaluates to Unit?.
        val onClick = remember(locked, onToggle) {
            { onToggle?.invoke(!locked); Unit }
        }
        Text(
            text = subtitle,
            modifier = Modifier.clickable(onClick = onClick),
            style = LocalAppTypography.current.bold.size14.copy(
                color = if (locked) LocalAppColors.current.neutral.gray1 else LocalAppColors.current.brandPrimary.medium
            )
        )
    }
}

/**
 * Works like ClickableTextRow, with enabled in place of locked and an icon drawn above the title.
 * A tap sends !enabled, and enabled=true greys the subtitle.
 */
@Composable
fun ClickableIconTextRow(
    title: String,
    subtitle: String,
    onToggle: ((Boolean) -> Unit)? = null,
    buttonName: String? = null,
    iconRes: Int,
    colorTokens: Color,
    enabled: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A null contentDescription marks the icon as decorative to accessibility services.
            Image(painter = painterResource(iconRes), contentDescription = null)
            Text(text = title)
            buttonName?.let { Text(text = it) }
        }
        Spacer(modifier = Modifier.width(16.dp))
        val onClick = remember(enabled, onToggle) {
            { onToggle?.invoke(!enabled); Unit }
        }
        Text(
            text = subtitle,
            modifier = Modifier.clickable(onClick = onClick),
            style = LocalAppTypography.current.bold.size14.copy(
                color = if (enabled) LocalAppColors.current.neutral.gray1 else LocalAppColors.current.brandPrimary.medium
            )
        )
    }
}

/**
 * The subtitle acts as a text switch: a tap asks for the opposite of checked, so checked=false
 * sends onToggle(true). Nothing flips inside this function; the caller must pass the new checked
 * value back.
 */
@Composable
fun SwitchRow(
    title: String,
    subtitle: String,
    onToggle: ((Boolean) -> Unit)? = null,
    buttonName: String? = null,
    checked: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title)
            buttonName?.let { Text(text = it) }
        }
        Spacer(modifier = Modifier.width(16.dp))
        val onClick = remember(checked, onToggle) {
            { onToggle?.invoke(!checked); Unit }
        }
        // The subtitle is grey when checked and brand-coloured when unchecked.
        Text(
            text = subtitle,
            modifier = Modifier.clickable(onClick = onClick),
            style = LocalAppTypography.current.bold.size14.copy(
                color = if (checked) LocalAppColors.current.neutral.gray1 else LocalAppColors.current.brandPrimary.medium
            )
        )
    }
}
