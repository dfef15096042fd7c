package app.myaddresses.ui

import android.content.ComponentCallbacks
import app.nav.callbacks.ScreenCallbacks

// Looks up a ScreenCallbacks instance from the scope of the given callbacks.
class DependencyResolver(private val callbacks: ComponentCallbacks, private val provider: FragmentNavProvider) : () -> ScreenCallbacks {
    override fun invoke(): ScreenCallbacks {
        // Nothing is cached: every invoke repeats the call with the provider and a null third
        // argument.
        return u90.a_2.a(callbacks).a(provider, ScreenCallbacks::class, null)
    }
}
