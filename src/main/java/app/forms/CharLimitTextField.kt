/*
 * Renders a multi-line text field with a rounded border, a hint shown only while the text is
 * empty, and a row under it with a limit message and a length/limit counter. CharLimitTextField
 * only builds keyboard options and passes everything else to CharLimitTextFieldContent, which does
 * all the drawing. The caller owns the text: each edit goes through a length check before reaching
 * onValueChange, and the field shows whatever value the caller passes back. Focus changes drive
 * both the border colour and scrolling the field into view.
 */
package app.forms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.theme2.SecondaryPalette
import app.theme2.getAppColors
import app.theme2.getAppTypography
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.launch

/**
 * Lets callers choose capitalization with a flag instead of building KeyboardOptions: true gives
 * sentence capitalization, false gives word capitalization, and the keyboard type is always plain
 * text.
 */
@Composable
fun CharLimitTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    style: ComponentStyle = ComponentStyle.FocusedStyle,
    hint: String,
    onClick: (() -> Unit)? = null,
    enabled: Boolean? = null,
    maxLength: Int = 0,
    capitalizeSentences: Boolean = false,
    counterVisible: Boolean = true
) {
    CharLimitTextFieldContent(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLength = maxLength,
        style = style,
        hint = hint,
        onClick = onClick,
        keyboardOptions = KeyboardOptions(
            capitalization = if (capitalizeSentences) KeyboardCapitalization.Sentences else KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text
        ),
        enabled = enabled,
        counterVisible = counterVisible
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CharLimitTextFieldContent(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    maxLength: Int = 0,
    style: ComponentStyle = ComponentStyle.FocusedStyle,
    hint: String = "",
    onClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean? = null,
    counterVisible: Boolean = true
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Starts as true, so the border uses the focused colour until the first focus callback sets
    // the real state.
    val focusedState = remember { mutableStateOf(true) }
    val colors = getAppColors()
    val typography = getAppTypography()

    // The label serves as the hint and is blanked once any text exists, so it never sits beside
    // typed content.
    val tempHint = if (value.isEmpty()) {
        hint
    } else {
        ""
    }
    // The whole column takes clicks without a ripple, but only when the style has no overlay; a
    // click just runs onClick if one was given.
    Column(
        modifier = modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            enabled = style.overlay == null,
            onClick = { onClick?.invoke() }
        )
    ) {
        val shape = RoundedCornerShape(8.dp)
        val cursorColor = colors.primary.main
        val textStyle = typography.regular.body.copy(color = cursorColor)
        // Without an explicit value the field is only editable when it is not clickable
        val isEnabled = enabled ?: (onClick == null)
        // The error style wins over focus, so an errored field keeps the error border even while
        // focused.
        val borderColor = if (style == ComponentStyle.ErrorStyle) {
            colors.error.main
        } else if (focusedState.value) {
            colors.primary.dark
        } else {
            colors.primary.light
        }
        // Edits longer than maxLength are dropped without calling onValueChange, so the caller's
        // value and the displayed text stay unchanged. With the default maxLength of 0, only an
        // empty string gets through.
        TextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) {
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 136.dp)
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // Pressing Done clears focus, which lands here with isFocused false and
                    // switches the border to the light colour.
                    focusedState.value = it.isFocused
                    // Scroll the field into view once it gains focus
                    if (it.isFocused) {
                        scope.launch { bringIntoViewRequester.bringIntoView() }
                    }
                },
            enabled = isEnabled,
            textStyle = textStyle,
            label = {
                Text(
                    text = tempHint,
                    color = LocalAppColors.current.neutral.medium,
                    style = LocalAppTypography.current.bold.body
                )
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            shape = shape,
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = colors.neutral.light,
                backgroundColor = style.backgroundColor ?: colors.neutral.lightest,
                cursorColor = cursorColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // Spacing between the field and the counter row.
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(RoundedCornerShape(24.dp))
        ) {
            // With maxLength 200, a 200-character value shows the message. counterVisible only
            // hides this message, not the counter on the right.
            val consumedMessage =
                if (value.length >= maxLength && counterVisible) stringResource(R.string.you_consume_character_limit) else ""
            Text(
                text = consumedMessage,
                modifier = Modifier.padding(start = 8.dp),
                color = SecondaryPalette.main,
                style = typography.bold.caption
            )
            // The weighted spacer takes up the leftover width, which pushes the counter to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f, true))
            // Built as length, then the bar string resource, then maxLength; with 12 characters
            // and a limit of 200 this starts with "12" and ends with "200". It turns the error
            // colour under the error style.
            Text(
                text = value.length.toString() + stringResource(R.string.bar) + maxLength,
                color = if (style == ComponentStyle.ErrorStyle) colors.error.main else colors.neutral.medium,
                style = typography.semiBold.caption
            )
        }
    }
}
