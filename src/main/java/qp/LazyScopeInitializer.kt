/*
 * Lazily resolves the month-year use case from Koin, using the component's own scope when it has
 * one and the root scope otherwise, and passing the parameters built by ScopeProvider.
 */
package qp

import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import usecase.payment.MonthYearUseCase

@OptIn(KoinInternalApi::class)
class LazyScopeInitializer(
    val koinComponent: KoinComponent,
    val scopeProvider: ScopeProvider
) : () -> Any? {

    override fun invoke(): Any? {
        val scopeOrGlobal = when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scopeOrGlobal.get<MonthYearUseCase>(
            MonthYearUseCase::class,
            null,
            scopeProvider
        )
    }
}
