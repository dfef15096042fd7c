/*
 * Makes a fresh RenewIncomeSourceUseCase per call, combining the CoroutineScope parameter with the
 * ContentSource resolved in the Koin scope.
 */
package app.di3

import domain.usecase.income.RenewIncomeSourceUseCase
import app.repository.ContentSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RenewIncomeSourceUseCaseFactory : Function2<Scope, ParametersHolder, RenewIncomeSourceUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): RenewIncomeSourceUseCase {
        // Parameter index 0 has to be a CoroutineScope; a different type makes this cast throw
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return RenewIncomeSourceUseCase(
            scope, koinScope.get<ContentSource>(ContentSource::class) as ContentSource)
    }
}
