/*
 * Sets the card view model's visibility from the QR code onboarding preference, treating a missing
 * or null value as true.
 */
package app.session3

import br.com.garnovel.feature_card.card_management.HomeFragment
import extensions.orTrue

class QRCodeOnboardingLambda(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.cardViewModel.setVisible(
            fragment.sessionViewModel.preferences.getBoolean("br.com.garnovel.ShowQRCodeOnboarding", true)
                .orTrue()
        )
    }

}
