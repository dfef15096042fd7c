/*
 * Renders PhoneTextField with the current composer and its stored modifier, colors, value,
 * placeholder, clickLabel and onValueChange.
 */
package app.ui.textfield

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.components.ErrorMessageState

class TextFieldWithLabel(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val colors: ErrorMessageState,
    private val value: String,
    private val placeholder: String,
    private val clickLabel: () -> Unit,
    private val onValueChange: (String) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The argument order is changed, default, composer, then the rest; changed or 1 turns 8
        // into 9.
        PhoneTextField(
            changed or 1,
            default,
            composer,
            modifier,
            colors,
            value,
            placeholder,
            clickLabel,
            onValueChange
        )
    }
}
