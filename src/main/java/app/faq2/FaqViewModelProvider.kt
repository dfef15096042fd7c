/*
 * Resolves ChatCallbacks from Koin through the component, with parameters built by the supplied
 * provider.
 */
package app.faq2

import android.content.ComponentCallbacks
import galvonix.ChatCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

internal class FaqViewModelProvider(private val fragment: ComponentCallbacks, private val scopeProvider: Function0<ParametersHolder>) :
    Function0<ChatCallbacks> {
    /**
     * Each call performs a fresh lookup; nothing is cached here.
     */
    override fun invoke(): ChatCallbacks {
        // Passes a null qualifier and the parameters from scopeProvider.
        return fragment.get<ChatCallbacks>(null, scopeProvider)
    }
}
