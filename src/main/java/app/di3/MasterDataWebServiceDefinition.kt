package app.di3

import account.address.MasterDataRepository2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a MasterDataRepository2 from one dependency that Koin resolves by the constructor's
 * parameter type.
 */
object MasterDataWebServiceDefinition : Function2<Scope, ParametersHolder, MasterDataRepository2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MasterDataRepository2 = MasterDataRepository2(p1.get())
}
