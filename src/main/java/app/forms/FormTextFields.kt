package app.forms

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.input.mask.DecimalVisualTransformation
import app.input.mask.MaskVisualTransformation
import app.input.mask.removeNonDigits
import app.theme2.AppColorsLocal
import app.theme2.AppDimensionsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.launch

/**
 * A numeric text field for typing a barcode.
 */
@Composable
fun BarcodeField(
    value: String,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    label: String = stringResource(R.string.type_barcode_bottom_sheet_edit_text),
) {
    state.updateIcons()
    BaseTextField(
        value = value,
        onValueChange = onValueChange,
        maxLength = 59,
        state = state,
        label = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}


/**
 * A text field for entering a CEP (Brazilian postal code).
 *
 * Features:
 * - CEP mask (`#####-###`)
 * - Numeric keyboard
 */
@Composable
fun CepField(
    modifier: Modifier = Modifier,
    value: String,
    label: String = stringResource(R.string.cep_address_hint),
    onValueChange: (String) -> Unit = {},
    state: FieldState? = FieldState.Default,
) {
    // A null state gets no icon update and is replaced by FieldState.Default for the field.
    state?.updateIcons()
    // maxLength 8 matches the eight '#' slots in the mask "#####-###".
    BaseTextField(
        modifier = modifier,
        value = value.removeNonDigits(),
        onValueChange = onValueChange,
        visualTransformation = MaskVisualTransformation("#####-###"),
        maxLength = 8,
        state = state ?: FieldState.Default,
        label = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        testTag = stringResource(R.string.cep_address_hint_short),
    )
}

/**
 * A text field for entering a birthday date in `dd/mm/yyyy` format.
 *
 * Features:
 * - Date mask
 * - Calendar icon
 */
@Composable
fun BirthdayField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    isEnabled: Boolean = true,
    testTag: String? = null,
) {
    state.updateIcons(R.drawable.icon_outline_calendar)
    // maxLength 8 matches the eight '#' slots in the mask "##/##/####".
    BaseTextField(
        modifier = modifier,
        value = value.removeNonDigits(),
        onValueChange = onValueChange,
        visualTransformation = MaskVisualTransformation("##/##/####"),
        maxLength = 8,
        state = state,
        label = stringResource(R.string.hint_birthday),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        isEnabled = isEnabled,
        testTag = testTag,
    )
}

/**
 * A reusable, generic text input field with an optional trailing icon.
 *
 * When [onClick] is set, the field reacts to clicks instead of typing, and the trailing
 * icon falls back to [onClick] if no [onTrailingClick] is given.
 */
@Composable
fun IconTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    hint: String,
    onClick: (() -> Unit)? = null,
    onTrailingClick: (() -> Unit)? = null,
    trailingIconRes: Int? = null,
    isEnabled: Boolean? = null,
    capitalizeSentences: Boolean = false,
    maxLength: Int? = 69,
) {
    state.updateIcons(trailingIconRes)
    // The trailing icon falls back to onClick; capitalization is per word unless
    // capitalizeSentences is set.
    BaseTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLength = maxLength,
        state = state,
        label = hint,
        onTrailingClick = onTrailingClick ?: onClick,
        onClick = onClick,
        keyboardOptions = KeyboardOptions(
            capitalization = if (capitalizeSentences) KeyboardCapitalization.Sentences else KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text
        ),
        isEnabled = isEnabled,
        testTag = hint,
    )
}

/**
 * A [BaseTextField] for entering email addresses with the email keyboard.
 */
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    hint: String = stringResource(R.string.hint_email),
    testTag: String? = null,
) {
    state.updateIcons()
    BaseTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLength = 59,
        state = state,
        label = hint,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        testTag = testTag,
    )
}

/**
 * A text field backed by a [TextFieldValue], so the cursor can be placed at the end of the
 * initial text.
 *
 * Features:
 * - Input length restriction
 * - Leading and trailing icons taken from [state]
 * - Message shown below the field when [state] has one
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ValidatedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int? = null,
    state: FieldState = FieldState.Default,
    label: String = "",
    onTrailingClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isEnabled: Boolean? = null,
    moveCursorToEnd: Boolean = false,
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    // Keyed on onClick, so the click lambda stays the same object until onClick changes.
    val onColumnClick = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
    // The whole field is clickable only while no custom text color is set
    Column(
        modifier = modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            enabled = state.textColor == null,
            onClick = onColumnClick
        )
    ) {
        // The cursor starts at the end only in left-to-right layouts with moveCursorToEnd; for
        // "123" that is TextRange(3, 3).
        val selection = if (LocalLayoutDirection.current == LayoutDirection.Ltr && moveCursorToEnd) {
            TextRange(value.length, value.length)
        } else {
            // Otherwise the cursor starts before the first character.
            TextRange.Zero
        }
        // The remember has no key, so value and selection are read only on first composition;
        // afterwards the field shows its own copy, updated only in onInputChange.
        val textFieldValue = remember { mutableStateOf(TextFieldValue(value, selection)) }
        val currentValue = textFieldValue.value
        val shape = RoundedCornerShape(8.dp)
        val textStyle = if (state.textColor == null) {
            // Without a custom text color the text is extra bold in the primary color; a custom
            // color switches it to regular weight.
            AppTypographyLocal.current.extraBold.base.copy(color = AppColorsLocal.current.primary.main)
        } else {
            AppTypographyLocal.current.regular.base.copy(color = state.textColor ?: Color.Black)
        }
        // A clickable field is not editable unless told otherwise
        val enabled = isEnabled ?: (onClick == null)
        // Done on the keyboard clears focus without forcing it.
        val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) })
        val fieldModifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(min = 56.dp)
            .border(1.dp, state.borderColor ?: Color.Black, RoundedCornerShape(8.dp))
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
                if (focusState.isFocused) {
                    // bringIntoView suspends, so it runs in the composition's scope; this scrolls
                    // the focused field into view.
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
        // The background color of state wins over the theme's neutral background.
        val backgroundColor = state.backgroundColor ?: AppColorsLocal.current.neutral.background
        // The indicator underline is transparent in every state; the outline comes from the border
        // in fieldModifier.
        val colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = AppColorsLocal.current.neutral.text,
            backgroundColor = backgroundColor,
            cursorColor = AppColorsLocal.current.primary.main,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
        val leadingIcon = LeadingIcon(state)
        val trailingIcon = SupportingIcon(state, onTrailingClick)
        // The text handed to onValueChange is the one produced by the visual transformation
        val onInputChange = remember(maxLength, visualTransformation, textFieldValue, onValueChange) {
            { input: TextFieldValue ->
                if (maxLength == null || input.text.length <= maxLength) {
                    // Only reached when the raw input fits maxLength; longer input, such as a
                    // paste, is dropped whole rather than cut down.
                    val formatted = if (visualTransformation is PasswordVisualTransformation) {
                        input.text
                    } else {
                        visualTransformation.filter(AnnotatedString(input.text)).text
                    }
                    // The stored copy keeps the raw typed text and its selection, while
                    // onValueChange below receives the transformed text.
                    textFieldValue.value = input
                    onValueChange(formatted.toString())
                }
            }
        }
        // The field shows the remembered copy, not value, so the cursor position set on first
        // composition is kept.
        TextField(
            value = currentValue,
            onValueChange = onInputChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            label = {
                val labelColor = if (value.isEmpty() && !isFocused) {
                    // An empty, unfocused field always uses the neutral label color, whatever the
                    // state.
                    AppColorsLocal.current.neutral.label
                } else if (isFocused && state == FieldState.Default) {
                    // The focus color applies only in the Default state; other states keep their
                    // own label color.
                    AppColorsLocal.current.primary.light
                } else {
                    state.labelColor ?: AppColorsLocal.current.neutral.label
                }
                val labelStyle = if (!isFocused && value.isEmpty() && !moveCursorToEnd) {
                    // With moveCursorToEnd the label stays small even when the field is empty and
                    // unfocused.
                    AppTypographyLocal.current.regular.base
                } else {
                    AppTypographyLocal.current.regular.small
                }
                Text(text = label, color = labelColor, style = labelStyle)
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = false,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            shape = shape,
            colors = colors,
        )

        // The message area, with its spacer, appears only when state has a non-empty message.
        if (state.message.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppColorsLocal.current.secondary.background.copy(alpha = 0.1f))
            ) {
                Text(
                    text = state.message,
                    modifier = Modifier.padding(horizontal = AppDimensionsLocal.current.spacing),
                    color = AppColorsLocal.current.secondary.text,
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.current.medium.small
                )
            }
        }
    }
}


/**
 * A base text field composable that supports:
 * - Visual transformations (e.g., masks or input filters)
 * - Keyboard configuration
 * - Leading and trailing icons and colors taken from [state]
 * - A message shown below the field when [state] has one
 *
 * @param modifier Modifier applied to the column wrapping the field.
 * @param value Current text value of the input field.
 * @param onValueChange Callback triggered with the transformed input.
 * @param visualTransformation Visual transformation to apply to the input (e.g., a mask).
 * @param maxLength Maximum length for the input text. If null, no length limit is enforced.
 * @param state Icons, colors and message of the field.
 * @param label Label displayed inside the field.
 * @param onTrailingClick Optional callback when the trailing icon is clicked.
 * @param onClick Optional callback when the field is clicked; the field is then not editable
 * unless [isEnabled] says otherwise.
 * @param keyboardOptions Keyboard configuration of the field.
 * @param isEnabled Whether the input field is enabled.
 * @param testTag Test tag of the input field.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int? = null,
    state: FieldState = FieldState.Default,
    label: String = "",
    onTrailingClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isEnabled: Boolean? = null,
    testTag: String? = null,
) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    var isFocused by remember { mutableStateOf(false) }
    // Keyed on onClick, so the click lambda stays the same object until onClick changes.
    val onColumnClick = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
    // The whole field is clickable only while no custom text color is set
    Column(
        modifier = modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            enabled = state.textColor == null,
            onClick = onColumnClick
        )
    ) {
        val shape = RoundedCornerShape(8.dp)
        val textStyle = if (state.textColor == null) {
            // Without a custom text color the text is extra bold in the primary color; a custom
            // color switches it to regular weight.
            AppTypographyLocal.current.extraBold.base.copy(color = AppColorsLocal.current.primary.main)
        } else {
            AppTypographyLocal.current.regular.base.copy(color = state.textColor ?: Color.Black)
        }
        // A clickable field is not editable unless told otherwise
        val enabled = isEnabled ?: (onClick == null)
        // Done on the keyboard clears focus without forcing it.
        val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) })
        // A null testTag becomes an empty tag.
        val fieldModifier = Modifier
            .testTag(testTag ?: "")
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .border(1.dp, state.borderColor ?: Color.Black, RoundedCornerShape(8.dp))
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
                if (focusState.isFocused) {
                    // bringIntoView suspends, so it runs in the composition's scope; this scrolls
                    // the focused field into view.
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
        // The background color of state wins over the theme's neutral background.
        val backgroundColor = state.backgroundColor ?: AppColorsLocal.current.neutral.background
        // The indicator underline is transparent in every state; the outline comes from the border
        // in fieldModifier.
        val colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = AppColorsLocal.current.neutral.text,
            backgroundColor = backgroundColor,
            cursorColor = AppColorsLocal.current.primary.main,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
        val leadingIcon = LeadingIcon(state)
        val trailingIcon = SupportingIcon(state, onTrailingClick)
        // The text handed to onValueChange is the one produced by the visual transformation
        val onInputChange = remember(maxLength, visualTransformation, onValueChange) {
            { input: String ->
                if (maxLength == null || input.length <= maxLength) {
                    // Only reached when the raw input fits maxLength; longer input is ignored
                    // whole, so the caller's value stays unchanged.
                    val formatted = if (visualTransformation !is PasswordVisualTransformation) {
                        visualTransformation.filter(AnnotatedString(input)).text
                    } else {
                        input
                    }
                    onValueChange(formatted.toString())
                }
            }
        }
        // The field shows value as given, so typed text appears only once the caller passes the
        // new value back.
        TextField(
            value = value,
            onValueChange = onInputChange,
            modifier = fieldModifier,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            label = {
                val labelColor = if (value.isEmpty() && !isFocused) {
                    // An empty, unfocused field always uses the neutral label color, whatever the
                    // state.
                    AppColorsLocal.current.neutral.label
                } else if (isFocused && state == FieldState.Default) {
                    // The focus color applies only in the Default state; other states keep their
                    // own label color.
                    AppColorsLocal.current.primary.light
                } else {
                    state.labelColor ?: AppColorsLocal.current.neutral.label
                }
                val labelStyle = if (!isFocused && value.isEmpty()) {
                    AppTypographyLocal.current.regular.base
                } else {
                    AppTypographyLocal.current.regular.small
                }
                Text(text = label, color = labelColor, style = labelStyle)
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = false,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            maxLines = 1,
            shape = shape,
            colors = colors,
        )

        // The message area, with its spacer, appears only when state has a non-empty message.
        if (state.message.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppColorsLocal.current.secondary.background.copy(alpha = 0.1f))
            ) {
                Text(
                    text = state.message,
                    modifier = Modifier.padding(horizontal = AppDimensionsLocal.current.spacing),
                    color = AppColorsLocal.current.secondary.text,
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.current.medium.small
                )
            }
        }
    }
}


/**
 * A numeric field with decimal formatting; the cursor starts at the end of the text.
 */
@Composable
fun SearchField(
    value: String,
    label: String? = null,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    isEnabled: Boolean = true,
    maxLength: Int = 12,
) {
    // The decimal formatting is applied to the digits typed, and maxLength 12 limits the raw typed
    // text, not the formatted text.
    state.updateIcons()
    ValidatedTextField(
        value = value.removeNonDigits(),
        onValueChange = onValueChange,
        visualTransformation = DecimalVisualTransformation(),
        maxLength = maxLength,
        state = state,
        label = label ?: "",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        isEnabled = isEnabled,
        moveCursorToEnd = true,
    )
}


/**
 * A password input form field.
 *
 * Supports:
 * - Toggle for password visibility through the trailing eye icon
 * - Two input modes, each with its own default label
 * - A leading icon for success, error or a lock
 *
 * @param modifier Modifier applied to the column wrapping the field.
 * @param value The current value of the password field.
 * @param onValueChange Callback triggered when the value changes.
 * @param state Icons, colors and message of the field.
 * @param mode The current [InputMode], choosing the default label.
 * @param label Optional label replacing the default one.
 * @param hasLockIcon Whether to show a lock icon as leading when there is no other.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    state: FieldState = FieldState.Default,
    mode: InputMode = InputMode.DEFAULT_MODE,
    label: String? = null,
    hasLockIcon: Boolean = true,
) {
    // The field starts masked with '*'; toggling back in onTrailingClick uses the same mask
    // character.
    val visualTransformation = remember { mutableStateOf<VisualTransformation>(PasswordVisualTransformation('*')) }
    // Success and Error icons take precedence over the lock icon.
    val leadingIcon = when {
        state == FieldState.Success -> R.drawable.faturas_filled_pay_01
        state == FieldState.Error -> R.drawable.icon_solid_close_circle_01
        hasLockIcon -> R.drawable.icon_outline_lock_1
        else -> null
    }
    // The eye icon is kept in remembered state so the chosen icon survives recomposition and is
    // passed to updateIcons on every pass.
    val trailingIcon = remember { mutableStateOf(R.drawable.icon_outline_eye_disable_01) }
    // A leading icon already set on state wins over the one chosen above.
    state.updateIcons(trailingIcon.value, state.leadingIcon ?: leadingIcon)

    BaseTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        visualTransformation = visualTransformation.value,
        maxLength = 50,
        state = state,
        label = label ?: stringResource(
            if (mode == InputMode.DEFAULT_MODE) R.string.password_for_app_resend
            else R.string.confirm_password_for_app
        ),
        onTrailingClick = {
            if (visualTransformation.value is PasswordVisualTransformation) {
                // Showing the text also switches to the open-eye icon, both on state and in the
                // remembered icon.
                visualTransformation.value = VisualTransformation.None
                state.trailingIcon = R.drawable.icon_outline_eye_01
                trailingIcon.value = R.drawable.icon_outline_eye_01
            } else {
                // Hiding the text again restores the crossed-eye icon.
                visualTransformation.value = PasswordVisualTransformation('*')
                state.trailingIcon = R.drawable.icon_outline_eye_disable_01
                trailingIcon.value = R.drawable.icon_outline_eye_disable_01
            }
        },
    )
}

/**
 * A specialized input field for entering cellphone numbers with phone mask.
 */
@Composable
fun PhoneField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    label: String? = null,
    onTrailingClick: (() -> Unit)? = null,
    state: FieldState = FieldState.Default,
) {
    // maxLength 11 matches the eleven '#' slots in the phone mask: 2 + 1 + 4 + 4.
    state.updateIcons()
    BaseTextField(
        modifier = modifier,
        value = value.removeNonDigits(),
        onValueChange = onValueChange,
        visualTransformation = MaskVisualTransformation("(##) # ####-####"),
        maxLength = 11,
        state = state,
        label = label ?: stringResource(R.string.phone_hint_update),
        onTrailingClick = onTrailingClick,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        testTag = stringResource(R.string.number_string),
    )
}


/**
 * Draws [painter] as an icon, tinted with [tint] when given.
 */
@Composable
fun CaptionText(
    painter: Painter,
    modifier: Modifier,
    tint: Color? = null
) {
    Icon(
        painter = painter,
        contentDescription = "",
        modifier = modifier,
        tint = tint ?: Color.Unspecified
    )
}

/**
 * Builds the content of an icon slot for the drawable [iconRes].
 */
@Composable
fun TrailingIcon(
    @DrawableRes iconRes: Int?,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    tint: Color? = null
): @Composable () -> Unit {
    // The returned slot is never null; with a null iconRes it just draws nothing.
    return {
        if (iconRes != null) {
            // The icon is clickable only when onClick is given.
            CaptionText(
                painter = painterResource(id = iconRes),
                modifier = if (onClick != null) modifier.clickable { onClick() } else modifier,
                tint = tint
            )
        }
    }
}

/**
 * Leading icon content of a field, or null when [state] has no leading icon.
 */
@Composable
fun LeadingIcon(
    state: FieldState
): (@Composable () -> Unit)? {
    val leadingIcon = state.leadingIcon
    // Returning null, not an empty slot, makes TextField reserve no leading space.
    return if (leadingIcon != null) {
        TrailingIcon(
            leadingIcon,
            modifier = Modifier
                .padding(start = 8.dp)
                .widthIn(max = 90.dp)
        )
    } else {
        null
    }
}

/**
 * Trailing icon content of a field: the icon of [state], a progress indicator while
 * loading, or null.
 */
@Composable
fun SupportingIcon(
    state: FieldState,
    onClick: (() -> Unit)?
): (@Composable () -> Unit)? {
    // A trailing icon on state takes precedence, so the progress indicator shows only when Loading
    // has no trailing icon.
    return if (state.trailingIcon != null) {
        TrailingIcon(
            state.trailingIcon,
            onClick,
            Modifier
                .padding(end = 16.dp)
                .widthIn(max = 90.dp)
        )
    } else if (state == FieldState.Loading) {
        val loadingContent: @Composable () -> Unit = {
            IconButton(onClick = { onClick?.invoke() }) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            }
        }
        loadingContent
    } else {
        null
    }
}
