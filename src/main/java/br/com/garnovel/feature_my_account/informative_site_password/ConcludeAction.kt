/*
 * Runs when the conclude button is tapped and calls onRefresh on the fragment's injected
 * DialogCallbacks.
 */
package br.com.garnovel.feature_my_account.informative_site_password

class ConcludeAction(private val fragment: InformativeSitePasswordFragment) : () -> Unit {
    override fun invoke() {
        fragment.passwordViewModel.onRefresh()
    }
}
