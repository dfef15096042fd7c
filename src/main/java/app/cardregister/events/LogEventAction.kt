/*
 * Function object that passes each HomeDataModel it receives to postSuccess on the owner's card
 * state.
 */
package app.cardregister.events

import app.fragments.postSuccess
import app.home.model.HomeDataModel

class LogEventAction(private val owner: RenegotiationViewModel) : (HomeDataModel) -> Unit {
    override fun invoke(model: HomeDataModel) {
        owner.getCardState().postSuccess(model)
    }
}
