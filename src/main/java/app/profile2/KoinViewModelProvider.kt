/*
 * Resolves a StatementView from the component's Koin scope, passing the fragment parameters from
 * FragmentProvider; the result is typed Any.
 */
package app.profile2

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Resolves the navigation from the component's Koin scope.
internal class KoinViewModelProvider(
    private val component: ComponentCallbacks,
    private val provider: FragmentProvider
) : Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // A null qualifier selects the unqualified definition.
        return component.getKoinScope().get<Any>(StatementView::class, null, provider)
    }
}
