/*
 * Publishes a guest token to selectionFlow as a success, but posts a NullPointerException failure
 * instead when the model's status is null.
 */
package checkout

import app.fragments.postException
import app.fragments.postSuccess
import guest.GuestTokenModel

class GuestTokenResultHandler(private val viewModel: CheckoutViewModel) : (GuestTokenModel) -> Unit {

    override fun invoke(model:GuestTokenModel) : Unit{
        if(model.status == null){
            postException(viewModel.selectionFlow, NullPointerException())
        }else {
            postSuccess(viewModel.selectionFlow, model)
        }
    }
}
