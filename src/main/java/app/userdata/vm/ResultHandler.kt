/*
 * Success callback that posts the received communication model into the view model's resultFlow as
 * a success.
 */
package app.userdata.vm

import app.fragments.postSuccess
import app.model.CommunicationModel

class ResultHandler(private val viewModel: BasicDataViewModel) : (CommunicationModel) -> Unit {
    override fun invoke(it: CommunicationModel) {
        viewModel.resultFlow.postSuccess(it)
    }
}
