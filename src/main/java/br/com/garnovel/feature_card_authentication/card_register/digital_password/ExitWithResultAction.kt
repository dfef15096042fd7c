/*
 * Closes navigation through the coordinator and hands back whatever the fragment's toResult builds
 * at call time.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

class ExitWithResultAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.coordinator.closeNavigationResult(fragment.toResult())
    }
}
