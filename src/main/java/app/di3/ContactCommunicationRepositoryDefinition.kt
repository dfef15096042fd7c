/*
 * Builds a ContactCommunicationRepository, taking its one dependency from the Koin scope by the
 * type the constructor declares.
 */
package app.di3

import account.address.ContactCommunicationRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ContactCommunicationRepositoryDefinition : Function2<Scope, ParametersHolder, ContactCommunicationRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ContactCommunicationRepository(p1.get())
}
