package app.balance2

import android.content.ComponentCallbacks
import viewmodel.FragmentViewModel

internal class ViewModelResolverArg(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentArgumentProvider
) : Function0<Any> {
    /**
     * The provider is handed over without being invoked. The lookup key is FragmentViewModel, with
     * null last.
     */
    override fun invoke(): Any {
        val scope = u90.a_2.a(callbacks)
        val key = FragmentViewModel::class
        return scope.a(ownerProvider, key, null)
    }
}
