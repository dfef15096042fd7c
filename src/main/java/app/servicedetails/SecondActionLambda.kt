/*
 * Holds a fragment and a plan string; invoking it inside a composable passes that string to the
 * fragment's renderContractedPlan.
 */
package app.servicedetails

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.services_contracted.service_details.ServiceDetailsFragment

/** Recomposition callback that re-runs [ServiceDetailsFragment.renderContractedPlan]. */
class SecondActionLambda(
    val fragment: ServiceDetailsFragment,
    val planContracted: String,
    val changedFlags: Int
) {
    /**
     * Re-renders with the captured value.
     */
    @Composable
    operator fun invoke() {
        fragment.renderContractedPlan(planContracted)
    }
}
