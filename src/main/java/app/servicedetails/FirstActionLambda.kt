package app.servicedetails

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.services_contracted.service_details.ServiceDetailsFragment
import kotlin.jvm.internal.Lambda

/** Recomposition callback that re-runs [ServiceDetailsFragment.RenderLuckyNumber]. */
class FirstActionLambda(
    val fragment: ServiceDetailsFragment,
    val phoneNumber: String,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<@ParameterName(name = "it") Composer, @ParameterName(name = "changed") Int, Unit> {
    /**
     * Ignores the incoming changed value and re-renders with the captured flags, always setting
     * bit 0 via or 1.
     */
    override fun invoke(it: Composer, changed: Int) {
        fragment.RenderLuckyNumber(changedFlags or 1, it, phoneNumber)
    }
}
