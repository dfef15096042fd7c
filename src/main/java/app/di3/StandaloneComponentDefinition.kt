package app.di3

import common.StandaloneComponent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Returns a new StandaloneComponent on every call, with no dependencies taken from the scope.
 */
object StandaloneComponentDefinition : Function2<Scope, ParametersHolder, StandaloneComponent> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StandaloneComponent = StandaloneComponent()
}
