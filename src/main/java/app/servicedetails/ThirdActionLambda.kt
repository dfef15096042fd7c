package app.servicedetails

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.services_contracted.service_details.ServiceDetailsFragment
import kotlin.jvm.internal.Lambda

/** Recomposition callback that re-runs [ServiceDetailsFragment.RenderValidityDate]. */
class ThirdActionLambda(
    val fragment: ServiceDetailsFragment,
    val phoneBrandName: String,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<@ParameterName(name = "it") Composer, @ParameterName(name = "changed") Int, Unit> {
    /**
     * Ignores the incoming changed value; passes phoneBrandName and the captured flags with bit 0
     * always set via or 1.
     */
    override fun invoke(it: Composer, changed: Int) {
        fragment.RenderValidityDate(changedFlags or 1, it, phoneBrandName)
    }
}
