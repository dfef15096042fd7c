package app.di3

import core.StandaloneService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates a new StandaloneService on each call and ignores the scope and parameters.
 */
object StandaloneServiceDefinition : Function2<Scope, ParametersHolder, StandaloneService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StandaloneService = StandaloneService()
}
