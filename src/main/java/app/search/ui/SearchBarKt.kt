/*
 * Renders a single-line search field whose text, hint, mask and callbacks all come from a
 * SearchBarModel, with colors, typography and border sizes taken from the theme composition
 * locals. The field only displays searchBarModel.value and reports each edit through
 * onValueChanged, so the caller must write the new text back into the model before it appears.
 * When the model has onComponentClick, the surrounding column takes the taps and the field is
 * disabled, so the bar works as a button rather than taking typed input.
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
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.forms.TrailingIcon
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import search.SearchBarModel
import ui.theme.BorderLocals.LocalBorderRadius
import ui.theme.BorderLocals.LocalBorderWidth
import theme.LocalCustomColors
import theme.LocalTypography

/**
 * The icon parameter sets the leading drawable and defaults to the line search icon; color tints
 * only that leading icon.
 */
@Composable
fun SearchBar(
    searchBarModel: SearchBarModel,
    icon: Int = R.drawable.ic_line_search,
    color: Color
) {
    // With a click handler the whole bar is clickable and the text field itself is disabled
    val containerModifier = if (searchBarModel.onComponentClick != null) {
        // Because indication is null, a tap on the bar shows no ripple or other press feedback.
        searchBarModel.modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
        ) { searchBarModel.onComponentClick.invoke() }
    } else {
        // Without a click handler, the model's modifier is applied unchanged and the field stays
        // editable.
        searchBarModel.modifier
    }
    Column(modifier = containerModifier) {
        // The same radiusSmall value rounds both the border and the field shape, so the outline
        // and the filled background line up. All indicator colors are transparent, which leaves
        // this border as the only outline in every state. The disabled text color keeps the value
        // readable while the bar acts as a button.
        TextField(
            value = searchBarModel.value,
            onValueChange = { input -> searchBarModel.onValueChanged(input) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .border(
                    width = LocalBorderWidth.current.widthDefault,
                    color = LocalCustomColors.current.primary.surface,
                    shape = RoundedCornerShape(LocalBorderRadius.current.radiusSmall),
                ),
            enabled = searchBarModel.onComponentClick == null,
            placeholder = {
                Text(
                    searchBarModel.hint,
                    style = LocalTypography.current.body.medium.copy(
                        color = LocalCustomColors.current.neutral.textDark
                    )
                )
            },
            trailingIcon = if (searchBarModel.value.isEmpty() && !searchBarModel.showCloseIcon)
            {
                // The close icon is hidden only when the text is empty and showCloseIcon is false.
                // For example, empty text with showCloseIcon true still shows it, and any typed
                // text shows it either way.
                null
            } else {
                // Tapping the close icon runs onIconCloseClick. The leading icon below reuses the
                // same helper with no click handler and the given tint.
                TrailingIcon(
                    iconRes = R.drawable.ic_line_close,
                    onClick = searchBarModel.onIconCloseClick,
                )
            },
            leadingIcon = TrailingIcon(
                iconRes = icon,
                onClick = null,
                tint = color,
            ),
            shape = RoundedCornerShape(LocalBorderRadius.current.radiusSmall),
            visualTransformation = searchBarModel.mask,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            singleLine = true,
            maxLines = 1,
            textStyle = LocalAppTypography.current.body.regular.copy(
                color = LocalAppColors.current.text.primary
            ),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = LocalCustomColors.current.neutral.background,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                disabledTextColor = LocalCustomColors.current.neutral.textDark,
                cursorColor = LocalCustomColors.current.primary.main,
            ),
        )
    }
}
