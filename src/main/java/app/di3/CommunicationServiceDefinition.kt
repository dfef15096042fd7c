package app.di3

import account.address.ContactCommunicationRepository
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a ContactCommunicationRepository; its dependency comes from the scope, failing if
 * unregistered.
 */
internal object CommunicationServiceDefinition : Function2<Scope, a_2, ContactCommunicationRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ContactCommunicationRepository(p1.get())
}
