/*
 * Captures the arguments of SubmitButton and replays them with a given Composer; the incoming
 * changed value goes unused, and changedFlags with its low bit set is passed instead.
 */
package app.login

import k1.Composer

internal class ViewArgsInvoker(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onResult: (Pair<String, Boolean>) -> Unit,
    private val text: String,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    // Re-runs the composable with the "changed" bit forced on.
    override fun invoke(composer: Composer, changed: Int) {
        ChangeMyAddressAction.SubmitButton(onClick, enabled, onResult, text, composer, changedFlags or 1)
    }

}
