/*
 * Koin definition that returns a new GiftCardViewModel on each invocation without reading its
 * scope or parameters.
 */
package app.di3

import br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GiftCardViewModelDefinition : Function2<Scope, ParametersHolder, GiftCardViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = GiftCardViewModel()
}
