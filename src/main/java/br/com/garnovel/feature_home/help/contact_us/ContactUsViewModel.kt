/*
 * Holds the contact screen's state, starting from a default ContactUsViewState, and turns each
 * screen action into a state update, a callback or a dialer launch.
 */
package br.com.garnovel.feature_home.help.contact_us

import android.content.Intent
import android.net.Uri
import app.common2.ContactUsViewState
import base.BaseViewModel
import galvonix.ChatCallbacks

class ContactUsViewModel : BaseViewModel<ContactUsViewState, ChatCallbacks>() {

    /**
     * Set in init and also returned by createInitialState, so both paths start from this same
     * instance.
     */
    val initialState = ContactUsViewState()

    init {
        setState(initialState)
    }

    override fun createInitialState(): ContactUsViewState {
        return initialState
    }

    fun dispatcherViewAction(action: ContactUsViewAction) {
        // The when covers every subclass of the sealed action type, so adding an action without a
        // branch fails to compile.
        when (action) {
            is ContactUsViewAction.InitContext -> {
                setState(currentState.copy(context = action.context))
            }
            ContactUsViewAction.GoBack -> {
                navigation.onChatOpened()
            }
            is ContactUsViewAction.OnClickCall -> {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; for a number N the data becomes "tel:N". The new-task flag lets the start
                // work from a non-Activity context, and if no InitContext has stored a context
                // yet, the safe call skips the launch.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${action.number}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                currentState.context?.startActivity(intent)
            }
        }
    }

}
