/*
 * Adapts the view model into a plain action function, so each UpdateEmailAction goes straight to
 * dispatch.
 */
package br.com.garnovel.feature_card.update_email

import kotlin.Unit

internal class ViewActionDispatcher(
    private val viewModel: UpdateEmailViewModel
) : (UpdateEmailAction) -> Unit {

    override fun invoke(action: UpdateEmailAction) {
        return viewModel.dispatch(action)
    }

}
