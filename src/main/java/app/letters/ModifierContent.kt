package app.letters

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class ModifierContent(
    private val outerModifier: Modifier,
    private val jMask: Int,
    private val kMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Sets the lowest bit of jMask. kMask is passed unchanged.
        FastForwardIcon(outerModifier, composer, jMask or 1, kMask)
    }
}
