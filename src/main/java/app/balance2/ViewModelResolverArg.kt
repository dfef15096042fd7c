package app.balance2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.nav.callbacks.LifecycleCallbacks

internal class ViewModelResolverArg(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentArgumentProvider
) : Function0<Any> {
    /**
     * The provider is handed over without being invoked. The lookup key is LifecycleCallbacks, with
     * null last.
     */
    override fun invoke(): Any {
        return callbacks.get<LifecycleCallbacks>(null, ownerProvider)
    }
}
