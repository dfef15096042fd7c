/*
 * Holds what a search bar needs: its text with a change callback, a hint, optional close and click
 * handlers, a visual mask and a close-icon flag.
 */
package search

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The mask defaults to no transformation, and the close icon is hidden unless showCloseIcon is
 * set.
 */
data class SearchBarModel(
        val modifier: Modifier,
        val value: String,
        val onValueChanged: (String) -> Unit,
        val hint: String,
        val onIconCloseClick: (() -> Unit)?,
        val onComponentClick: (() -> Unit)? = null,
        val mask: VisualTransformation = VisualTransformation.None,
        val showCloseIcon : Boolean = false,
) {}
