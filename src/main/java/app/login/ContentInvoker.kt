/*
 * Holds the arguments of ChangeMyAddressAction.Content so it can be called again with the same
 * text, callback, error state and masks; the incoming changed value is ignored.
 */
package app.login

import k1.Composer
import app.components.ErrorMessageState

internal class ContentInvoker(
    private val text: String,
    private val onChange: (String) -> Unit,
    private val model: ErrorMessageState,
    private val changedFlags: Int,
    private val bitmask: Int,
) : Function2<Composer, Int, Unit> {

    // Re-runs the composable with the "changed" bit forced on.
    override fun invoke(composer: Composer, changed: Int) {

        ChangeMyAddressAction.Content(
            text,
            onChange,
            model,
            composer,
            changedFlags or 1,
            bitmask,
        )
    }

}
