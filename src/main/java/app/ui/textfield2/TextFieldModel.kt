package app.ui.textfield2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.focus.FocusManager
import app.components.ErrorMessageState

/**
 * Settings for one text field; only value has no default. A null mask or keyboardOptions means
 * the field type's own. Lambdas compare by reference, so models built without a listener share
 * Instance and still compare equal as data classes.
 */
data class TextFieldModel(
    val modifier: Modifier = Modifier,
    val value: String,
    val onValueChanged: (String) -> Unit = NoOpStringListener.Instance,
    val mask: VisualTransformation? = null,
    val maxLength: Int? = null,
    val state: ErrorMessageState = ErrorMessageState.Default,
    val hint: String = "",
    val onIconClick: (() -> Unit)? = null,
    val onComponentClick: (() -> Unit)? = null,
    val keyboardOptions: KeyboardOptions? = null,
    val enabled: Boolean? = null,
    val testTag: String? = null,
    val showHelperTag: Boolean = false,
    val textFieldType: TextFieldType = TextFieldType.Default(),
    val showHelperMessage: Boolean = false,
    val interactionSource: MutableInteractionSource? = null,
    val focusManager: FocusManager? = null
)
