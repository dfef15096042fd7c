/*
 * Turns the consent fragment's consentCloser.close() call into a no-argument function that can be
 * passed as a callback.
 */
package app.viewmodel3

import br.com.garnovel.feature_my_account.premium_truck.SeltaDorContractingConsentFragment

class ConsentSheetCloser(
    private val fragment: SeltaDorContractingConsentFragment,
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.consentCloser.close()
    }
}
