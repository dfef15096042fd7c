/*
 * Initializes the session manager with the held context, then posts success to the unit event
 * state; if initialization throws, no success is posted.
 */
package cardauth.session

import android.content.Context
import app.fragments.postSuccess

class CardSessionStarter(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (Unit) -> Unit {

    override fun invoke(value: Unit) {
        val vm = viewModel
        vm.sessionManager.initialize(context)

        postSuccess(vm.unitEvents, value)
    }
}
