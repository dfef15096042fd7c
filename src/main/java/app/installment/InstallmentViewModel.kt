/*
 * Checks a renegotiation's entry value against its allowed range, then requests installment
 * options, and reports progress through two Compose state holders. requestInstallments first posts
 * loading to the error state and runs RangeValidationUseCase. If the check fails, installments go
 * back to neutral and the exception goes to the error state. If it passes, installments go to
 * loading and RenegotiationUseCase runs, with its results passed to ShowErrorAction and
 * InstallmentSelectionAction, both built with this view model. Both use cases are resolved lazily
 * from Koin, with viewModelScope as the parameter.
 */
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
import androidx.compose.runtime.MutableState
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

@OptIn(KoinInternalApi::class)
class InstallmentViewModel : ViewModel(), KoinComponent {

    // Resolved from the component's scope (or the root scope), with the view model scope as parameter
    private val installmentRepoLazy: Lazy<RenegotiationUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the component's own scope when it is a KoinScopeComponent, and the root scope
        // otherwise.
        val component: KoinComponent = this
        val parameters = { parametersOf(viewModelScope) }
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<RenegotiationUseCase>(RenegotiationUseCase::class, null, parameters)
    }
    /**
     * Resolved the same way as the renegotiation use case, on its first use in
     * requestInstallments.
     */
    private val installmentUseCaseLazy: Lazy<RangeValidationUseCase> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val parameters = { parametersOf(viewModelScope) }
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<RangeValidationUseCase>(RangeValidationUseCase::class, null, parameters)
    }
    /**
     * Holds installment results; it keeps the delegate's initial state until a request posts to
     * it.
     */
    private val installmentsState by ResourceDelegates.initialStateDelegate<RenegotiationDetailModel>()
    private val errorState by ResourceDelegates.initialStateDelegate<String>()
    internal val noInstallmentsMessage =
        "Não existem opções de parcelamento para este valor de entrada"

    fun getInstallments(): MutableState<Resource<RenegotiationDetailModel>> = installmentsState
    fun getError(): MutableState<Resource<String>> = errorState


    fun requestInstallments(renegotiationInstallment: RenegotiationInstallmentModel) {
        // Cancels any earlier renegotiation request before the new input is validated.
        installmentRepoLazy.value.cancel()
        getError().postLoading()

        // Null range fields become zero, so a model with no bounds is checked against 0.0 to 0.0.
        installmentUseCaseLazy.value.execute(
            params = RangeValidationUseCase.Params(
                firstValue = renegotiationInstallment.firstValue ?: 0.0f,
                minimumInputValue = renegotiationInstallment.minimumInputValue ?: 0.0,
                maximumInputValue = renegotiationInstallment.maximumInputValue ?: 0.0
            ), onError = {
                getInstallments().postNeutral()
                getError().postException(it)
            }, onSuccess = {
                renegotiationInstallment?.let {
                    // Installments go to loading only after validation has passed.
                    getInstallments().postLoading()
                    installmentRepoLazy.value.execute(
                        params = RenegotiationUseCase.Params(it),
                        onError = ShowErrorAction(this),
                        onSuccess = InstallmentSelectionAction(this)
                    )
                }
            }
        )

    }
}
