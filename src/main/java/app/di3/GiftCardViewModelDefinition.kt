package app.di3

import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new GiftCardViewModel without dependencies.
 */
internal object GiftCardViewModelDefinition : Function2<Scope, a_2, GiftCardViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = GiftCardViewModel()
}
