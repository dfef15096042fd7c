/*
 * Curried handler that posts a throwable as an exception to the installments state only.
 */
package app.installment

import app.fragments.postException

val ShowErrorAction: (InstallmentViewModel) -> (Throwable) -> Unit = { viewModel ->
    {
        installment -> viewModel.getInstallments().postException(installment)
    }
}
