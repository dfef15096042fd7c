package app.home2

import state.postException

/**
 * Forwards any failure to cadastroState as its exception state.
 */
internal class OnErrorA(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.cadastroState.postException(it)
    }
}
