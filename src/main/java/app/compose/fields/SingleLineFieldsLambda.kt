package app.compose.fields

import androidx.compose.runtime.Composer
import kotlin.Unit

internal class SingleLineFieldsLambda(
    val title: String, val subtitle: String, val onValueChange: (Boolean) -> Unit, val placeholder: String, val singleLine: Boolean, val maxLines: Int,
    val minLines: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer, p2: Int,
    ) {
        // Arguments are positional, so their order must match SwitchRow's parameters.
        SwitchRow(
            title, subtitle, onValueChange, placeholder, singleLine
        )
    }
}
