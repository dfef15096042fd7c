package app.di3

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Gives Koin a new UpdateEmailViewModel every time it is invoked. The scope and parameter holder
 * are not used.
 */
object UpdateEmailViewModelDefinition : Function2<Scope, ParametersHolder, UpdateEmailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateEmailViewModel = UpdateEmailViewModel()
}
