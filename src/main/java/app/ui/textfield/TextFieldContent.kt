/*
 * Renders EditableTextField, passing the current composer and every value captured at
 * construction, including the validation and value-change callbacks.
 */
package app.ui.textfield

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.components.ErrorMessageState

class TextFieldContent(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val colors: ErrorMessageState,
    private val value: String,
    private val placeholder: String,
    private val onValidationError: () -> Unit,
    private val onValueChange: (String) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // changed gets its lowest bit forced on, so 6 becomes 7. The composer goes third, after
        // changed and default.
        EditableTextField(
            changed or 1,
            default,
            composer,
            modifier,
            colors,
            value,
            placeholder,
            onValidationError,
            onValueChange
        )
    }
}
