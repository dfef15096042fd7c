/*
 * Draws an optional icon during composition by reading a value from c_2.a for iconRes and handing
 * it to one of two labels. With onClick present it calls ResourceTextLabel with the resource id;
 * otherwise AnnotatedTextLabel gets that value and modifier. When the value is null, nothing is
 * emitted.
 */
package app.ui.textfield

import a2.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t2.c_2

class IconContent(
    private val changed: Int,
    private val modifier: Modifier,
    private val contentScale: o0_2,
    private val iconRes: Int?,
    private val onClick: (() -> Unit)?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip when the caller reports no changes and the composer allows skipping
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(2015448329)
            val painter = iconRes?.let {
                c_2.a(it, composer)
            }
            composer.endReplaceableGroup()
            if (painter != null) {
                if (onClick != null) {
                    composer.startReplaceableGroup(-1555607921)
                    // iconRes!! holds because painter is non-null only if iconRes was. Here
                    // changed = 0x1C00 maps to 0x380.
                    ResourceTextLabel(
                        iconRes!!,
                        onClick,
                        contentScale,
                        composer,
                        (changed and 0xe) or (changed and 0x70) or ((changed shr 3) and 0x380),
                        0
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1555607830)
                    val shifted = changed shr 3
                    AnnotatedTextLabel(
                        painter,
                        modifier,
                        contentScale,
                        composer,
                        (shifted and 0x70) or 8 or (shifted and 0x380),
                        0
                    )
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
