/*
 * Koin definition that builds a PaymentRepository from one dependency the scope resolves by
 * inferred type.
 */
package app.di3

import app.data.repository.PaymentRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object StoreRepositoryDefinition : Function2<Scope, ParametersHolder, PaymentRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = PaymentRepository(p1.get())
}
