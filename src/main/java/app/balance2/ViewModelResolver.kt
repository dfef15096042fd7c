package app.balance2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import viewmodel.FragmentViewModel

internal class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: FragmentProvider
) : Function0<Any> {
    /**
     * The provider is passed as an object, not invoked here. The lookup key is FragmentViewModel.
     */
    override fun invoke(): Any {
        return callbacks.get<FragmentViewModel>(null, ownerProvider)
    }
}
