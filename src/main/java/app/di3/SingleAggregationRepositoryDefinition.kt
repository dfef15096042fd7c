/*
 * Builds AggregationRepository around the unqualified AggregationWebService from the Koin scope.
 * The parameters holder is never read, so callers cannot pass arguments.
 */
package app.di3

import account.address.AggregationRepository
import br.com.garnovel.data_remote.service.AggregationWebService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAggregationRepositoryDefinition : Function2<Scope, ParametersHolder, AggregationRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AggregationRepository {
        return AggregationRepository(p1.get(
            AggregationWebService::class, null))
    }
}
