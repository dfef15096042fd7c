package app.di3

import core.StandaloneService
import ka0.a_2
import org.koin.core.scope.Scope

object StandaloneServiceDefinition : Function2<Scope, a_2, StandaloneService> {
    /**
     * Each call creates a new instance and resolves nothing from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): StandaloneService = StandaloneService()
}
