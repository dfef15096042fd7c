package qp

import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import kotlin.jvm.internal.Lambda
import usecase.payment.MonthYearUseCase

class LazyScopeInitializer(
    val koinComponent: KoinComponent,
    val scopeProvider: ScopeProvider
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // A scoped component resolves MonthYearUseCase from its own scope, and any other component
        // uses the Koin-wide scope instead.
        val scopeOrGlobal = when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().a.d
        }
        return scopeOrGlobal.a(
            scopeProvider,
            MonthYearUseCase::class,
            null
        )
    }
}
