/*
 * Invoked as a composable, it renders SwitchRow with the title, subtitle, callback, placeholder
 * and singleLine flag.
 */
package app.compose.fields

import androidx.compose.runtime.Composable
import kotlin.Unit

internal class SingleLineFieldsLambda(
    val title: String, val subtitle: String, val onValueChange: (Boolean) -> Unit, val placeholder: String, val singleLine: Boolean, val maxLines: Int,
    val minLines: Int
) {
    @Composable
    operator fun invoke() {
        SwitchRow(
            title, subtitle, onValueChange, placeholder, singleLine
        )
    }
}
