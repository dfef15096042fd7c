/*
 * Creates a new CancelServiceViewModel each time Koin invokes it. The scope and parameters are
 * accepted but never read.
 */
package app.di3

import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CancelServiceViewModelDefinition : Function2<Scope, ParametersHolder, CancelServiceViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CancelServiceViewModel = CancelServiceViewModel()
}
