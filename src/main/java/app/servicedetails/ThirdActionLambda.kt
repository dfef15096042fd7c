/*
 * Keeps a fragment and a string, and when invoked inside composition hands that string to the
 * fragment's renderValidityDate.
 */
package app.servicedetails

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.services_contracted.service_details.ServiceDetailsFragment

/** Recomposition callback that re-runs [ServiceDetailsFragment.renderValidityDate]. */
class ThirdActionLambda(
    val fragment: ServiceDetailsFragment,
    val phoneBrandName: String,
) {
    @Composable
    operator fun invoke() {
        fragment.renderValidityDate(phoneBrandName)
    }
}
