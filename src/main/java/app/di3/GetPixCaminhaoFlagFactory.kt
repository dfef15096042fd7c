/*
 * Creates a new GetPixCaminhaoFlag each call, pairing the passed CoroutineScope with an
 * AppConfigSource looked up through Koin.
 */
package app.di3

import app.flags.GetPixCaminhaoFlag
import app.repository.AppConfigSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetPixCaminhaoFlagFactory : Function2<Scope, ParametersHolder, GetPixCaminhaoFlag> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): GetPixCaminhaoFlag {
        // The first parameter has to be a CoroutineScope, or the cast throws ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return GetPixCaminhaoFlag(
            scope, koinScope.get<AppConfigSource>(AppConfigSource::class) as AppConfigSource)
    }
}
