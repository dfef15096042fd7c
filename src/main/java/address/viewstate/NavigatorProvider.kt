package address.viewstate

import android.content.ComponentCallbacks
import navigation.CardRegisterNavigator

class NavigatorProvider(
    private val callbacks: ComponentCallbacks,
    ownerProvider: FragmentOwnerProvider
) : () -> Any {
    private val parameters: () -> Any? = ownerProvider

    /**
     * The CardRegisterNavigator lookup result is typed as Any, so callers must cast it.
     */
    override fun invoke(): Any = u90.a_2.a(callbacks).a(parameters, CardRegisterNavigator::class, null)
}
