package app.addresses

import androidx.compose.runtime.Composable

/**
 * This returns a composable lambda that captures label; StepLabel runs only when it is composed.
 */
fun LabelComposable(
    label: String
): @Composable () -> Unit = {
    StepLabel(label)
}
