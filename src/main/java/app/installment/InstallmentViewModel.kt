package app.installment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postNeutral
import app.home.Resource
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel
import app.renegotiation.usecase.RangeValidationUseCase
import app.renegotiation.usecase.RenegotiationUseCase
import k1.h1_2

/**
 * Both use cases below are created lazily on first access, and the lock keeps concurrent first
 * calls from building two instances.
 */
class InstallmentViewModel : ViewModel(), da0.a_2 {

    // Resolved from the component's scope (or the root scope), with the view model scope as parameter
    private val installmentRepoLazy: Lazy<RenegotiationUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: da0.a_2 = this
        val parameters = { ka0.b_2.a(viewModelScope) }
        (if (component is da0.b_2) component.scope else component.getKoin().a.d)
            .a(parameters, RenegotiationUseCase::class, null)
    }
    private val installmentUseCaseLazy: Lazy<RangeValidationUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: da0.a_2 = this
        val parameters = { ka0.b_2.a(viewModelScope) }
        (if (component is da0.b_2) component.scope else component.getKoin().a.d)
            .a(parameters, RangeValidationUseCase::class, null)
    }
    private val installmentsState by ResourceDelegates.initialStateDelegate<RenegotiationDetailModel>()
    private val errorState by ResourceDelegates.initialStateDelegate<String>()
    private val noInstallmentsMessage =
        "Não existem opções de parcelamento para este valor de entrada"

    fun getInstallments(): h1_2<Resource<RenegotiationDetailModel>> = installmentsState
    fun getError(): h1_2<Resource<String>> = errorState


    fun requestInstallments(renegotiationInstallment: RenegotiationInstallmentModel) {
        // Any earlier renegotiation request is cancelled before the new input is validated.
        installmentRepoLazy.value.cancel()
        // Posting loading to the error state replaces any error left from a previous request.
        getError().postLoading()

        // Range validation gates the lookup: only a valid first value starts the renegotiation
        // request. Missing values default to zero, so missing min and max bounds give a range of 0
        // to 0.
        installmentUseCaseLazy.value.execute(
            params = RangeValidationUseCase.RangeParams(
                value = renegotiationInstallment.firstValue ?: 0.0f,
                minValue = renegotiationInstallment.minimumInputValue ?: 0.0,
                maxValue = renegotiationInstallment.maximumInputValue ?: 0.0
            ), onError = {
                getInstallments().postNeutral()
                getError().postException(it)
            }, onResult = {
                renegotiationInstallment?.let {
                    // Loading is posted only after validation passes, so an invalid value never
                    // shows a loading state.
                    getInstallments().postLoading()
                    installmentRepoLazy.value.execute(
                        params = RenegotiationUseCase.Params(it),
                        onError = ShowErrorAction(this),
                        onResult = InstallmentSelectionAction(this)
                    )
                }
            }
        )

    }
}
