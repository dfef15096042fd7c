package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttonstyle.ButtonType
import secondarybutton.SecondaryActionButton

/**
 * A full-width button drawn by its type: [ButtonType.Primary] as the filled [PrimaryButton] (a
 * progress indicator while isLoading), [ButtonType.Secondary] as the outlined secondary button.
 */
@Composable
fun ButtonWithStates(
    text: String,
    modifier: Modifier = Modifier,
    action: () -> Unit,
    type: ButtonType = ButtonType.Primary,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    when (type) {
        ButtonType.Primary -> PrimaryButton(
            modifier = modifier,
            text = text,
            enabled = enabled,
            isLoading = isLoading,
            onClick = action
        )
        ButtonType.Secondary -> SecondaryActionButton(
            modifier = modifier,
            text = text,
            enabled = enabled,
            onClick = action
        )
    }
}
