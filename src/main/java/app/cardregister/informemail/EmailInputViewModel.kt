/*
 * Holds resource states for an email-input screen and runs injected use cases whose outcomes are
 * posted back into those states. Koin resolves each use case on first access. submitEmail first
 * marks the account state as loading, then sends the use case's error or result into that same
 * state. saveSetting sends its outcome into the save state instead. The small Function1 classes in
 * this package post into these same states through the public getters and state fields, so they
 * can stand in for the inline lambdas.
 */
package app.cardregister.informemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postSuccess
import app.model.CommunicationModel
import app.payment.flow.LongFlagUseCase
import app.payment.flow.ParamsUseCase
import app.payment.flow.StringFlagUseCase
import app.phone.EmailValidationUseCase
import dueDate.contact.ObserveContactDueDateUseCase
import dueDate.contact.ObserveContactNameDueDateUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EmailInputViewModel : ViewModel(), KoinComponent {
    /**
     * Each state starts from the delegate's initial value; the getters below return these values,
     * each a MutableState of the matching Resource type.
     */
    val errorState = ResourceDelegates.initialStateDelegate<String>()
    val accountState = ResourceDelegates.initialStateDelegate<CommunicationModel>()
    val saveState = ResourceDelegates.initialStateDelegate<Unit>()
    val stringState = ResourceDelegates.initialStateDelegate<String>()
    val longState = ResourceDelegates.initialStateDelegate<Long>()

    // Use cases are resolved lazily, each receiving the view model's coroutine scope.
    val sessionManager: EmailValidationUseCase by inject { parametersOf(viewModelScope) }
    val emailSubmitter: ObserveContactDueDateUseCase by inject { parametersOf(viewModelScope) }
    val settingSaver: ParamsUseCase by inject { parametersOf(viewModelScope) }
    val gatewayService: StringFlagUseCase by inject { parametersOf(viewModelScope) }
    val emailService: LongFlagUseCase by inject { parametersOf(viewModelScope) }
    val loginService: ObserveContactNameDueDateUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Reads the delegate's current value on every call, and the helper callback classes in this
     * package post through this getter.
     */
    fun getAccountState() = accountState.value

    fun submitEmail(email: String) {
        // Loading is posted before execute, so the state shows loading before either callback
        // below can post into it.
        getAccountState().postLoading()
        emailSubmitter.execute(
            ObserveContactDueDateUseCase.ContactParams(email),
            { e -> getAccountState().postException(e) },
            { c -> getAccountState().postSuccess(c) }
        )
    }

    fun getStringState() = stringState.value

    fun getLongState() = longState.value

    fun saveSetting(key: String, value: String) {
        // The success callback ignores the use case's value and always posts Unit into the save
        // state.
        settingSaver.execute(
            ParamsUseCase.Params(key, value),
            { e -> saveState.value.postException(e) },
            { saveState.value.postSuccess(Unit) }
        )
    }
}
