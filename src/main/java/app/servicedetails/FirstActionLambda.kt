package app.servicedetails

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.services_contracted.service_details.ServiceDetailsFragment

/** Recomposition callback that re-runs [ServiceDetailsFragment.renderLuckyNumber]. */
class FirstActionLambda(
    val fragment: ServiceDetailsFragment,
    val phoneNumber: String,
    val changedFlags: Int
) {
    /**
     * Re-renders with the captured value.
     */
    @Composable
    operator fun invoke() {
        fragment.renderLuckyNumber(phoneNumber)
    }
}
