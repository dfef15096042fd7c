/*
 * Passes its stored painter, modifier, content scale and default to AnnotatedTextLabel with the
 * current composer, setting the lowest bit of changed, so 4 becomes 5.
 */
package app.ui.textfield

import a2.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d2.c_2

class PainterContent(
    private val painter: c_2,
    private val modifier: Modifier,
    private val contentScale: o0_2,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        AnnotatedTextLabel(painter, modifier, contentScale, composer, changed or 1, default)
    }
}
