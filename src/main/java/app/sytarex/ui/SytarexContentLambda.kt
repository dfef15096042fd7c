/*
 * Calls the fragment's content rendering again with the arguments captured when this object was
 * built, so the same content can be drawn with a new composer.
 */
package app.sytarex.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.garnovel_sytarex.SytarexFragment

internal class SytarexContentLambda(
    private val fragment: SytarexFragment,
    private val title: String,
    private val subtitle: String,
    private val rating: Int,
    private val onSubmit: Function0<Unit>,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The stored flags are passed on instead of the incoming changed value. For example, stored
     * flags of 6 become 7, while 1 stays 1.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Restarts the content with the force bit set in the changed flags.
        fragment.renderContent(
            title = title,
            subtitle = subtitle,
            rating = rating,
            onSubmit = onSubmit,
            isEnabled = isEnabled,
            isVisible = isVisible,
            composer = composer,
            changed = flags or 1,
            changed1 = changedFlags
        )
    }
}
