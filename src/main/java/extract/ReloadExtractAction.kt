/*
 * Callback that ignores its Void argument and runs the view model's receiptActions again.
 */
package extract

import br.com.garnovel.feature_card.extract.ExtractFragment

class ReloadExtractAction(
    private val fragment: ExtractFragment,
) : Function1<Void?, Unit> {
    override fun invoke(it: Void?) {
        fragment.viewModel.receiptActions.execute()
    }
}
