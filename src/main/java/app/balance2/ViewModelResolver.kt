package app.balance2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.nav.callbacks.LifecycleCallbacks

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentProvider
) : Function0<Any> {
    /**
     * The provider is passed as an object, not invoked here. The lookup key is LifecycleCallbacks.
     */
    override fun invoke(): Any {
        return callbacks.get<LifecycleCallbacks>(null, ownerProvider)
    }
}
