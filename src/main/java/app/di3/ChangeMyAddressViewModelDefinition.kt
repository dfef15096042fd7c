package app.di3

import br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new ChangeMyAddressViewModel without dependencies.
 */
internal object ChangeMyAddressViewModelDefinition :
    Function2<Scope, a_2, ChangeMyAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ChangeMyAddressViewModel()
}
