/*
 * Two composables draw a rounded search field from the app's theme colours and typography.
 * SearchBar passes its text to SearchTextField as the placeholder and keeps the field's value
 * empty, so the text shows in placeholder grey next to a calendar icon and a clear icon.
 * SearchTextField wraps a Material TextField in a Column. When a click handler is given, the
 * handler goes on that Column and the TextField is disabled.
 */
package app.search.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.forms.TrailingIcon
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * The clear icon must be forced on here, because the empty value alone would hide it. With onClick
 * left null, the field stays enabled, but its value is still always empty.
 */
@Composable
fun SearchBar(
    value: String,
    onClick: (() -> Unit)? = null,
    onClear: (() -> Unit)? = null,
) {
    SearchTextField(
        placeholder = value,
        onClick = onClick,
        value = "",
        onClear = onClear,
        color = LocalAppColors.current.primary.medium,
        icon = R.drawable.icon_outline_calendar,
        alwaysShowClear = true,
    )
}

/**
 * The caller's modifier is applied to the outer Column, not to the TextField, which always fills
 * the Column's width.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    placeholder: String = "",
    onClear: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    color: Color = LocalAppColors.current.neutral.gray2,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    icon: Int = R.drawable.icon_outline_search,
    alwaysShowClear: Boolean = false,
) {
    // The indication is null, so a tap on the wrapper shows no ripple or press effect.
    val modifierClick = if (onClick != null) {
        modifier.clickable(interactionSource = MutableInteractionSource(), indication = null) { onClick() }
    } else {
        modifier
    }

    // The theme locals are read once here and then used by every style and colour below.
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current

    Column(
        modifier = modifierClick
    ) {
        // The border and the field shape both use a 40.dp radius, so the outline follows the
        // filled background. All indicator colours are transparent, so the border is the only
        // outline. The disabled text colour is gray2, so a click-only field shows its text in the
        // same grey as the placeholder.
        TextField(
            value = value,
            onValueChange = { input -> onValueChange(input) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .border(1.dp, colors.primary.light, RoundedCornerShape(40.dp)),
            // With a click handler the field only reacts to clicks and takes no typing
            enabled = onClick == null,
            textStyle = typography.regular.size16.copy(color = colors.primary.dark),
            placeholder = {
                Text(
                    text = placeholder,
                    style = typography.regular.size16.copy(color = colors.neutral.gray2),
                )
            },
            leadingIcon = TrailingIcon(
                iconRes = icon,
                tint = color,
            ),
            // The clear icon shows when there is text or when it is always requested
            trailingIcon = if (value.isNotEmpty() || alwaysShowClear) {
                // The clear icon only calls onClear. Clearing the text is left to the caller.
                TrailingIcon(
                    iconRes = R.drawable.icon_solid_close_circle,
                    onClick = onClear,
                )
            } else {
                null
            },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(40.dp),
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = colors.neutral.gray2,
                backgroundColor = colors.neutral.gray5,
                cursorColor = colors.primary.dark,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
}
