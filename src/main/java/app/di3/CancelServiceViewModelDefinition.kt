package app.di3

import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object CancelServiceViewModelDefinition : Function2<Scope, a_2, CancelServiceViewModel> {
    /**
     * Each call constructs a new instance and resolves no dependencies.
     */
    override fun invoke(p1: Scope, p2: a_2): CancelServiceViewModel = CancelServiceViewModel()
}
