/*
 * Records a failure in FindStoreViewModel state by copying it in as error through setState.
 */
package app.findstores

import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel

public final class ShowErrorHandler(public val viewModel: FindStoreViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        this.viewModel.setState(this.viewModel.state.copy(error = error))
    }
}
