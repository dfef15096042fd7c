/*
 * Pairs the stored text with the current shared checked flag and hands the pair to onResult.
 */
package app.login

internal class PairEmitter(
    private val text: String,
    private val onResult: (Pair<String, Boolean>) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        val isChecked = ChangeMyAddressAction.checked.value
        onResult(text to isChecked)
    }

}
