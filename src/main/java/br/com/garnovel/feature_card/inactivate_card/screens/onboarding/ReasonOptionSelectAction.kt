/*
 * Turns an (index, text) selection callback into a TorneLorAction.UpdateReasonSelected for the
 * wrapped handler, passing the text first and the index second.
 */
package br.com.garnovel.feature_card.inactivate_card.screens.onboarding

import inactivate.card.TorneLorAction

class ReasonOptionSelectAction(private val action: (TorneLorAction) -> Unit) :
        Function2<Int, String, Unit> {
        override fun invoke(which: Int, option: String) {
            action.invoke(TorneLorAction.UpdateReasonSelected(option, which))
        }
    }
