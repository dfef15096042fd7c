/*
 * Renders a TextFieldModel as a single-line outlined field with an optional message line below it.
 * The model supplies the value, callbacks, mask, keyboard options, focus manager and interaction
 * source, and local defaults fill in wherever the model leaves one null. Edits are cut to
 * maxLength before onValueChanged sees them, and Done on the keyboard clears focus through the
 * model's focus manager. The model's state sets both the error look and the message text.
 */
package app.ui.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.components.ErrorMessageState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.textfield2.TextFieldModel
import app.ui.textfield2.TextFieldType

/**
 * Draws the text field that [model] describes, with its state's message under it. Input longer
 * than maxLength is cut; a password field masks its input and asks for a numeric keyboard.
 */
@Composable
fun TextFieldDispatch(model: TextFieldModel) {
    val isPassword = model.textFieldType is TextFieldType.Password
    // The Error state and every Generic state count as errors; either one marks the field and
    // colours its message with the error colour.
    val isError = model.state == ErrorMessageState.Error || model.state is ErrorMessageState.Generic
    val onComponentClick = model.onComponentClick
    val testTag = model.testTag
    Column(modifier = model.modifier) {
        // With a maxLength of 4, typing "12345" reaches onValueChanged as "1234"; a null maxLength
        // passes the input through unchanged.
        OutlinedTextField(
            value = model.value,
            onValueChange = { input ->
                val maxLength = model.maxLength
                model.onValueChanged(if (maxLength != null) input.take(maxLength) else input)
            },
            modifier = Modifier
                .fillMaxWidth()
                .let { if (testTag != null) it.testTag(testTag) else it }
                .let { if (onComponentClick != null) it.clickable { onComponentClick() } else it },
            // A field that opens something on click takes no typing of its own.
            enabled = model.enabled ?: (onComponentClick == null),
            placeholder = { Text(model.hint) },
            isError = isError,
            visualTransformation = if (isPassword) {
                // Password masking takes precedence, so a password field never applies the model's
                // mask.
                PasswordVisualTransformation()
            } else {
                // Other fields use the model's mask, or show the text as typed when the mask is
                // null.
                model.mask ?: VisualTransformation.None
            },
            keyboardOptions = model.keyboardOptions ?: if (isPassword) {
                // Keyboard options from the model take precedence; only when they are null does a
                // password field get the numeric password keyboard with a Done action.
                KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done)
            } else {
                KeyboardOptions.Default
            },
            keyboardActions = KeyboardActions(onDone = { model.focusManager?.clearFocus() }),
            singleLine = true,
            interactionSource = model.interactionSource ?: remember { MutableInteractionSource() },
        )
        // An empty message shows no line, so the field takes no extra space below it.
        if (model.state.message.isNotEmpty()) {
            Text(
                text = model.state.message,
                modifier = Modifier.padding(top = 4.dp),
                color = if (isError) AppColorsLocal.current.error.main else AppColorsLocal.current.neutral.medium,
                style = AppTypographyLocal.current.regular.small,
            )
        }
    }
}
