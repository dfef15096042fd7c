/*
 * A no-argument callback that opens contacts through the fragment's router, then logs a "close"
 * button click.
 */
package br.com.garnovel.feature_my_account.nps_rating

class CalnoRixCloseAction(private val fragment: CalnoRixFragment) : () -> Unit {
    override fun invoke() {
        fragment.router.value.openContacts()
        fragment.logButtonClick("close")
    }
}
