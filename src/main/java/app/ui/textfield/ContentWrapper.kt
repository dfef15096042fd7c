/*
 * Calls ResourceTextLabel with its stored key, onClick, content scale and default, setting the
 * lowest bit of changed, so 0 becomes 1.
 */
package app.ui.textfield

import a2.o0_2
import androidx.compose.runtime.Composer

class ContentWrapper(
    private val key: Int,
    private val onClick: () -> Unit,
    private val contentScale: o0_2,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        ResourceTextLabel(key, onClick, contentScale, composer, changed or 1, default)
    }
}
