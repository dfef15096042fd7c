/*
 * Sends a model's guid under the "biometric_guid" key through the view model's request use case,
 * then posts the whole model to dataState on success or the error on failure.
 */
package vj

import app.fragments.postException
import app.fragments.postSuccess
import app.model2.GenericDataModel
import app.payment.flow.ParamsUseCase

class GuidSubmitter(private val viewModel: BiometricViewModel) :
    Function1<GenericDataModel, Unit> {
    override fun invoke(data: GenericDataModel) {
        // A null guid is sent as an empty string.
        val guid = data.guid.orEmpty()
        viewModel.requestSender.value.execute(
            ParamsUseCase.Params("biometric_guid", guid),
            { e -> viewModel.dataState.postException(e) },
            { viewModel.dataState.postSuccess(data) }
        )
    }
}
