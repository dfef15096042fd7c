/*
 * Holds the state of the PREMIUM_TRUCK_SOLICITATION form: the form is fetched once on
 * construction, and OnFormLoaded stores it and republishes it. Each birthday or phone edit
 * rewrites the held user data, starts a validation whose result goes to that field's own saving
 * state, and posts the data to formState again. Every use case is resolved through Koin with
 * viewModelScope as its parameter.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.lazyResourceState
import app.fragments.postException
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.phone.BirthdayValidationUseCase
import app.phone.PhoneNumberValidator
import app.userdata.BasicDataModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.model2.GenericDataModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SolicitationViewModel : ViewModel(), KoinComponent {
    /**
     * Set only by OnFormLoaded; while it is null, updateName and updatePhone do nothing.
     */
    var formData: UserModel? = null

    private val useCase by inject<GetRegisterFlowUseCase> { parametersOf(viewModelScope) }

    val formState by lazyResourceState<UserDataModel>()

    /**
     * Unlike the other injections, this keeps the Koin Lazy wrapper itself rather than delegating
     * to it, so callers must read repository.value.
     */
    val repository = inject<UpdateUserUseCase2> { parametersOf(viewModelScope) }

    val submittingState by lazyResourceState<Boolean>()

    private val phoneUpdater by inject<PhoneNumberValidator> { parametersOf(viewModelScope) }

    val phoneSavingState by lazyResourceState<Boolean>()

    private val nameUpdater by inject<BirthdayValidationUseCase> { parametersOf(viewModelScope) }

    val nameSavingState by lazyResourceState<Boolean>()

    val currentData: UserDataModel?
        get() = this.formState.value.data

    init {
        // The form is loaded on construction with shouldGetLoggedUser = false. Only a success handler is
        // passed.
        useCase.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = UserFlow.PREMIUM_TRUCK_SOLICITATION,
                shouldGetLoggedUser = false,
            ),
            onSuccess = OnFormLoaded(this),
        )
    }

    /**
     * newName is treated as a birthday: it is stored through withBirthday and checked by
     * BirthdayValidationUseCase.
     */
    fun updateName(newName: String) {
        val data = (this.formData ?: return).userData ?: return
        data.basicData = data.basicData.withBirthday(newName)
        this.nameUpdater.execute(
            params = BirthdayValidationUseCase.Params(birthday = newName),
            onError = { error ->
                // A cleared field resets the state instead of reporting the failure
                if (newName.isEmpty()) {
                    nameSavingState.postNeutral()
                } else {
                    nameSavingState.postException(error)
                }
            },
            onSuccess = { nameSavingState.postSuccess(true) },
        )
        // Posted whatever the validation result is, so formState reflects the edit even when
        // nameSavingState reports a failure.
        this.formState.postSuccess(data)
    }

    fun updatePhone(newPhone: String) {
        // Returns without effect until the form has loaded.
        val data = (this.formData ?: return).userData ?: return
        val label = data.phoneNumber.guid
        // Only the value is replaced; the existing guid is kept.
        data.phoneNumber = GenericDataModel(newPhone, label)
        this.phoneUpdater.execute(
            params = PhoneNumberValidator.Params(newPhone),
            onError = { error ->
                // A cleared field resets the state instead of reporting the failure
                if (newPhone.isEmpty()) {
                    phoneSavingState.postNeutral()
                } else {
                    phoneSavingState.postException(error)
                }
            },
            onSuccess = { phoneSavingState.postSuccess(true) },
        )
        // Posted whatever the validation result is, so formState always carries the latest phone
        // value.
        this.formState.postSuccess(data)
    }
}
