/*
 * Resolves CancelServiceViewModel from the Koin scope tied to callbacks, with no qualifier, and
 * with ReasonFragmentArgsGetter supplying the fragment as the injection parameter. The result is
 * returned untyped as Any.
 */
package ui.cancelreason

import android.content.ComponentCallbacks
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ReasonViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val provider: ReasonFragmentArgsGetter
) : () -> Any {
    override fun invoke(): Any {
        val koinScope = callbacks.getKoinScope()
        return koinScope.get(CancelServiceViewModel::class, null, provider)
    }
}
