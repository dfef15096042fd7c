/*
 * Returns a new ObserveItemFlow per invoke, pairing the caller's CoroutineScope with the
 * LocaleSource looked up in Koin.
 */
package app.di3

import app.repository.LocaleSource
import cardflow.ObserveItemFlow
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveItemFlowFactory : Function2<Scope, ParametersHolder, ObserveItemFlow> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveItemFlow {
        // The first parameter must be a CoroutineScope; the cast throws ClassCastException
        // otherwise.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveItemFlow(
            scope, koinScope.get<LocaleSource>(LocaleSource::class) as LocaleSource)
    }
}
