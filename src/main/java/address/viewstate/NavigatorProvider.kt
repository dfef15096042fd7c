/*
 * Resolves a CardRegisterNavigator from Koin through the given ComponentCallbacks, passing the
 * fragment parameters on every call.
 */
package address.viewstate

import android.content.ComponentCallbacks
import app.navigation5.CardRegisterNavigator
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

class NavigatorProvider(
    private val callbacks: ComponentCallbacks,
    ownerProvider: FragmentOwnerProvider
) : () -> Any {
    /**
     * The provider is held as a plain function type and is called by Koin when the definition
     * needs its parameters.
     */
    private val parameters: () -> ParametersHolder = ownerProvider

    /**
     * A null qualifier selects the unqualified CardRegisterNavigator definition, and the result is
     * returned typed as Any.
     */
    override fun invoke(): Any = callbacks.get<CardRegisterNavigator>(null, parameters)
}
