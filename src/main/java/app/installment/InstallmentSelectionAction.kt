package app.installment

import app.fragments.postError
import app.fragments.postSuccess
import renegotiation.model.RenegotiationDetailModel

val InstallmentSelectionAction: (InstallmentViewModel) -> (RenegotiationDetailModel) -> Unit = { viewModel ->
    { installment ->
        when {
            // A null or empty list posts the no-installments message and moves installments
            // out of loading.
            installment.installmentsList.isNullOrEmpty() -> {
                viewModel.getError().postError(viewModel.noInstallmentsMessage)
                viewModel.getInstallments().postError(viewModel.noInstallmentsMessage)
            }
            else -> {
                // Error is reset to an empty success before the installments are posted.
                viewModel.getError().postSuccess("")
                viewModel.getInstallments().postSuccess(installment)
            }
        }
    }
}
