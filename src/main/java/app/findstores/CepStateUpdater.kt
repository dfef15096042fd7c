/*
 * Writes a toggle into FindStoreViewModel state, replacing only cepViewState through a copy and
 * setState.
 */
package app.findstores

import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel

public final class CepStateUpdater(public val viewModel: FindStoreViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        this.viewModel.setState(this.viewModel.state.copy(cepViewState = enabled))
    }
}
