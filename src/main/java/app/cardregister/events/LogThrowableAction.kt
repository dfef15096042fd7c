/*
 * Function object that hands each Throwable it receives to postException on the owner's card
 * state.
 */
package app.cardregister.events

import app.fragments.postException

class LogThrowableAction(private val owner: RenegotiationViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        owner.getCardState().postException(e)
    }
}
