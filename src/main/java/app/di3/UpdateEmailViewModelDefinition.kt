package app.di3

import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object UpdateEmailViewModelDefinition : Function2<Scope, a_2, UpdateEmailViewModel> {
    /**
     * Each call constructs a fresh instance. Nothing is resolved from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): UpdateEmailViewModel = UpdateEmailViewModel()
}
