/*
 * Resolves ContactUsViewModel from Koin through componentCallbacks on every invoke, handing over
 * FragmentOwnerLambda so the fragment arrives as an injection parameter.
 */
package app.common2

import android.content.ComponentCallbacks
import br.com.garnovel.feature_home.help.contact_us.ContactUsViewModel
import org.koin.android.ext.android.get

public final class ViewModelLazy(public val componentCallbacks: ComponentCallbacks, public val viewModelProducer: FragmentOwnerLambda) : () -> kotlin.Any? {
    override fun invoke(): Any {
        // Asks Koin, through componentCallbacks, for ContactUsViewModel with no qualifier.
        return this.componentCallbacks.get<ContactUsViewModel>(null, this.viewModelProducer)
    }
}
