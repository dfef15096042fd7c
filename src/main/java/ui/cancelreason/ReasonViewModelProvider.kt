package ui.cancelreason

import android.content.ComponentCallbacks
import u90.a_2
import viewmodel.ReasonServiceCancellationViewModel

class ReasonViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: ReasonFragmentArgsGetter
) : () -> Any {
    /**
     * Resolution runs on every invoke. The provider is handed over without being called here.
     */
    override fun invoke(): Any {
        val koinScope = a_2.a(callbacks)
        return koinScope.a(provider, ReasonServiceCancellationViewModel::class, null)
    }
}
