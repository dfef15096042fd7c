/*
 * Returns a fresh GetEcommerceEnabledLiveFlag on every invoke, joining the caller's CoroutineScope
 * with the AppConfigSource resolved in the Koin scope.
 */
package app.di3

import app.flags.GetEcommerceEnabledLiveFlag
import app.repository.AppConfigSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEcommerceEnabledLiveFlagFactory : Function2<Scope, ParametersHolder, GetEcommerceEnabledLiveFlag> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): GetEcommerceEnabledLiveFlag {
        // Index 0 must hold a CoroutineScope; any other value makes this cast throw
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return GetEcommerceEnabledLiveFlag(
            scope, koinScope.get<AppConfigSource>(AppConfigSource::class) as AppConfigSource)
    }
}
