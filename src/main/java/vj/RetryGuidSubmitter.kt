/*
 * Same flow as GuidSubmitter: the guid is sent under "biometric_guid", and dataState receives the
 * original model or the error.
 */
package vj

import app.fragments.postException
import app.fragments.postSuccess
import app.model2.GenericDataModel
import app.payment.flow.ParamsUseCase

class RetryGuidSubmitter(private val viewModel: BiometricViewModel) : Function1<GenericDataModel, Unit> {
    override fun invoke(data: GenericDataModel) {
        // A null guid becomes "".
        val guid = data.guid ?: ""
        viewModel.requestSender.value.execute(
            ParamsUseCase.Params("biometric_guid", guid),
            { viewModel.dataState.postException(it) },
            { viewModel.dataState.postSuccess(data) }
        )
    }
}
