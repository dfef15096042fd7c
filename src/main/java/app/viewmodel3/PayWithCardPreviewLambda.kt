/*
 * Wraps the card payment fragment's renderPasswordFields composable in an invokable object, which
 * must be called from composition.
 */
package app.viewmodel3

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.premium_truck.SeltaDorPayWithCardFragment

class PayWithCardPreviewLambda(
    private val fragment: SeltaDorPayWithCardFragment,
) {

    @Composable
    operator fun invoke() {
        fragment.renderPasswordFields()
    }
}
