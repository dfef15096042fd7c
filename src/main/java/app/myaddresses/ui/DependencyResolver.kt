package app.myaddresses.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.ScreenCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Looks up a ScreenCallbacks instance from the scope of the given callbacks.
@OptIn(KoinInternalApi::class)
class DependencyResolver(private val callbacks: ComponentCallbacks, private val provider: FragmentNavProvider) : () -> ScreenCallbacks {
    override fun invoke(): ScreenCallbacks {
        // Nothing is cached: every invoke repeats the call with the provider and a null third
        // argument.
        return callbacks.getKoinScope().get(ScreenCallbacks::class, null, provider)
    }
}
