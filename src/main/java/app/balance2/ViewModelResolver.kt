package app.balance2

import android.content.ComponentCallbacks
import viewmodel.FragmentViewModel

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentProvider
) : Function0<Any> {
    /**
     * The provider is passed as an object, not invoked here. The lookup key is FragmentViewModel.
     */
    override fun invoke(): Any {
        val scope = u90.a_2.a(callbacks)
        val key = FragmentViewModel::class
        return scope.a(ownerProvider, key, null)
    }
}
