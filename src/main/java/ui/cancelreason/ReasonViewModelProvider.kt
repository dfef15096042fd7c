package ui.cancelreason

import android.content.ComponentCallbacks
import viewmodel.ReasonServiceCancellationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReasonViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: ReasonFragmentArgsGetter
) : () -> Any {
    /**
     * Resolution runs on every invoke. The provider is handed over without being called here.
     */
    override fun invoke(): Any {
        val koinScope = callbacks.getKoinScope()
        return koinScope.get(ReasonServiceCancellationViewModel::class, null, provider)
    }
}
