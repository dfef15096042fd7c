/*
 * Exposes the button composables of the buttons package under this package with the same
 * parameters. Each one forwards every argument unchanged, so screens that import from here draw
 * exactly what the buttons package draws.
 */
package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttons.ActionButton as AppActionButton

/**
 * AppActionButton is buttons.ActionButton renamed on import. Its startIcon and endIcon parameters
 * are not exposed here, so they keep their null defaults.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = AppActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

@Composable
fun ArrowActionButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = buttons.ArrowActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) = buttons.PrimaryButton(modifier = modifier, text = text, enabled = enabled, isLoading = isLoading, onClick = onClick)

/** A compact filled button that fits the width it is given (a short answer such as "yes"). */
@Composable
fun YButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) = AppActionButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)
