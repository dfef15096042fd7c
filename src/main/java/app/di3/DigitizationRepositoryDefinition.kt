/*
 * Builds a DigitizationRepositoryImpl on the MessageApi resolved from the Koin scope by class with
 * no qualifier; resolution throws when no MessageApi is declared.
 */
package app.di3

import app.data.repository.DigitizationRepositoryImpl
import app.service.MessageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DigitizationRepositoryDefinition : Function2<Scope, ParametersHolder, DigitizationRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): DigitizationRepositoryImpl {
        return DigitizationRepositoryImpl(p1.get(
            MessageApi::class, null))
    }
}
