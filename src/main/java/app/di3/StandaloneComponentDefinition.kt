package app.di3

import common.StandaloneComponent
import ka0.a_2
import org.koin.core.scope.Scope

object StandaloneComponentDefinition : Function2<Scope, a_2, StandaloneComponent> {
    /**
     * Each call creates a fresh instance. The scope is not consulted.
     */
    override fun invoke(p1: Scope, p2: a_2): StandaloneComponent = StandaloneComponent()
}
