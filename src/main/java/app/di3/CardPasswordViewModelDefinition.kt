package app.di3

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object CardPasswordViewModelDefinition : Function2<Scope, a_2, CardPasswordViewModel> {
    /**
     * Each call builds a fresh instance and resolves no dependencies from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): CardPasswordViewModel = CardPasswordViewModel()
}
