package app.di3

import account.address.MasterDataRepository2
import ka0.a_2
import org.koin.core.scope.Scope

object MasterDataWebServiceDefinition : Function2<Scope, a_2, MasterDataRepository2> {
    /**
     * The constructor argument is looked up in the scope by its parameter type.
     */
    override fun invoke(p1: Scope, p2: a_2): MasterDataRepository2 = MasterDataRepository2(p1.get())
}
