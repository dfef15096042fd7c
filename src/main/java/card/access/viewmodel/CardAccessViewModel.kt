/*
 * Holds the state of the card-access screens. loadAccount runs a chain of injected use cases and
 * reports into results, and the billing handlers fill errorState. There is also a pending
 * navigation request and a PIN-control flag. Screens read these MutableState values from Compose
 * and call the navigation methods, each of which only overwrites the pending request.
 */
package card.access.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.ResourceDelegates
import app.fragments.postException
import app.fragments.postSuccess
import app.home.UpdateType
import app.home.Resource
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.DeleteStatusRequestUseCase
import app.userdata.StatusRequestModel
import app.userdata.UserFlow
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase3.ObserveDataUseCase

class CardAccessViewModel : ViewModel(), KoinComponent {

    /**
     * Each use case is resolved lazily by Koin on first use, with viewModelScope handed to its
     * definition as a parameter.
     */
    val accountUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    val cardStatusUseCase: DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    val billingUseCase: ObserveDataUseCase by inject { parametersOf(viewModelScope) }
    val statusUseCase: DeleteStatusRequestUseCase by inject { parametersOf(viewModelScope) }
    val pageUseCase: GetRequestStatusUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Outcome of loadAccount, either success with Unit or the exception from the step that failed;
     * its starting value comes from the delegate.
     */
    val results: MutableState<Resource<Unit>> by ResourceDelegates.getInitialStateDelegate()
    val errorState: MutableState<Resource<StatusRequestModel>> by ResourceDelegates.getInitialStateDelegate()
    /**
     * Starts billingUseCase without callbacks, then runs accountUseCase for UserFlow.ACCOUNT. The
     * user it returns goes to cardStatusUseCase, whose success posts success and ends the chain.
     * An error from cardStatusUseCase is not posted; it starts pageUseCase instead, and that
     * result feeds statusUseCase. An error from accountUseCase, pageUseCase or statusUseCase posts
     * an exception to results.
     */
    fun loadAccount() {
        billingUseCase.execute()
        accountUseCase.execute(
            onSuccess = { user ->
                cardStatusUseCase.execute(DeleteUserUseCase.Params(user), onError = {
                    pageUseCase.execute(GetRequestStatusUseCase.Params(Unit), onError = {
                        results.postException(it)
                    }, onSuccess = {
                        statusUseCase.execute(DeleteStatusRequestUseCase.Params(it), onError = {
                            results.postException(it)
                        }, onSuccess = {
                            results.postSuccess(Unit)
                        })
                    })
                }, onSuccess = {
                    results.postSuccess(Unit)
                })
            }, onError = {
                results.postException(it)
            }, params = GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, true)
        )
    }

    /**
     * The last navigation request of the card screens; the observing screen carries it out and
     * then sets it back to null.
     */
    val navigation: MutableState<CardNavigation?> = mutableStateOf(null)

    /** Whether the card's PIN controls may be used (the card is unlocked). */
    val pinControlAllowed: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Like every navigation setter below, this replaces any request the screen has not yet
     * handled.
     */
    fun onFinish() {
        navigation.value = CardNavigation.Finish
    }

    fun onBackPressed() {
        navigation.value = CardNavigation.Back
    }

    fun navigateTo(code: Int) {
        navigation.value = CardNavigation.Destination(code)
    }

    fun startUpdate(type: UpdateType) {
        navigation.value = CardNavigation.Update(type)
    }

    fun openOffers() {
        navigation.value = CardNavigation.Offers
    }

    fun openFaq(code: Int) {
        navigation.value = CardNavigation.Faq(code)
    }

    fun openFaqList() {
        navigation.value = CardNavigation.FaqList
    }

    fun setPinControlAllowed(isPinControlAllowed: Boolean) {
        pinControlAllowed.value = isPinControlAllowed
    }
}
