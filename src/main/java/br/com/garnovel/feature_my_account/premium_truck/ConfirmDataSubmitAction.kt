package br.com.garnovel.feature_my_account.premium_truck

/**
 * Callback that forwards a submit tap to the fragment's view model as onClicked.
 */
class ConfirmDataSubmitAction(
    private val fragment: SeltaDorConfirmDataFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onClicked()
    }
}
