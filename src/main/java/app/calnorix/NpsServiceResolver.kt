package app.calnorix

import evaluation.EvaluationUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent

/**
 * Lambda Resolves the service from the Koin container.
 */
internal class NpsServiceResolver(
    private val koinComponent: KoinComponent,
    private val ownerProvider: NpsViewModelOwnerProvider
) : Function0<Any> {
    override fun invoke(): Any {
        // Scoped components resolve within their own scope; others use the root scope.
        // Resolves by class with no qualifier; parameters are built during this call.
        return when (koinComponent) {
            is KoinScopeComponent -> koinComponent.scope.get<Any>(
                clazz = EvaluationUseCase::class,
                qualifier = null,
                parameters = ownerProvider
            )
            else -> koinComponent.getKoin().get<Any>(
                clazz = EvaluationUseCase::class,
                qualifier = null,
                parameters = ownerProvider
            )
        }
    }
}
