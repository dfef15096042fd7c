package br.com.garnovel.feature_my_account.home

/**
 * Forwards an sytarex banner click to the fragment's presenter.
 */
internal class HomeSytarexAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val presenter =
            fragment.presenter

        presenter.onSytarexBannerClicked()
    }
}
