package app.di3

import app.data.repository.PaymentRepository
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a PaymentRepository; its dependency comes from the scope, failing if unregistered.
 */
internal object StoreRepositoryDefinition : Function2<Scope, a_2, PaymentRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = PaymentRepository(p1.get())
}
