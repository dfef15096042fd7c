package br.com.garnovel.feature_card.inactivate_card.screens.onboarding

import br.com.garnovel.feature_card.inactivate_card.TorneLorViewAction

/**
 * Adapts the bottom sheet's (index, text) callback into the screen's action dispatcher.
 */
class ReasonOptionSelectAction(private val action: (TorneLorViewAction) -> Unit) :
        Function2<Int, String, Unit> {
        override fun invoke(which: Int, option: String) {
            // The text comes first and the index second, the reverse of this callback's parameter
            // order.
            action.invoke(TorneLorViewAction.UpdateReasonSelected(option, which))
        }
    }
