/*
 * Runs the confirm-data step of card registration as a view model over ConfirmDataViewState, which
 * holds the user model, the device id and model, the last error, the password info sheet and the
 * send result. UI events come in through handleAction. They either open an edit screen, show the
 * sheet, or build a SendRequestDataModel from the stored user data and hand it to
 * SendRequestUseCase. The three outcomes of handleCardResult on the BottomSheetController each
 * pick a UserFlow for requestAccess, whose answer is stored and can feed back into loadCardData.
 * The device fields sent with the request come only from state, which EditNameEvent fills.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import androidx.lifecycle.viewModelScope
import usecase3.ObserveAuthUseCase
import app.cardregister.view.BottomSheetController
import card.register.confirm.ConfirmDataViewState
import app.format.toDate
import deviceid.DeviceIdUseCase
import app.fragments.deviceName
import app.fragments.showDialogOnce
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UpdateUserUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import passwordinfo.PasswordMoreInfoDialog
import resend.ResendUseCase
import app.sendrequest.Address
import app.sendrequest.Contact
import app.sendrequest.Device
import app.sendrequest.Image
import app.sendrequest.People
import app.sendrequest.PeopleData
import app.sendrequest.SendRequestDataModel
import app.sendrequest2.SendRequestUseCase
import app.userdata.StatusRequestModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import base.BaseViewModel

/**
 * Each use case is resolved lazily by Koin on first access and receives viewModelScope as its
 * injection parameter; the internal ones are also reachable from the rest of the module.
 */
class ConfirmDataPresenter : BaseViewModel<ConfirmDataViewState, BottomSheetController>() {
    private val accessUseCase : GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    internal val registerFlowStore : UpdateUserUseCase by inject { parametersOf(viewModelScope) }
    private val cardDataUseCase : DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    private val registerCardUseCase : SendRequestUseCase by inject { parametersOf(viewModelScope) }
    internal val cardValidationUseCase: UpdateStatusUseCase by inject { parametersOf(viewModelScope) }
    private val eventTracker : DeviceIdUseCase by inject { parametersOf(viewModelScope) }
    internal val resourceProvider : ResendUseCase by inject { parametersOf(viewModelScope) }
    internal val sessionUseCase : GetRequestStatusUseCase by inject { parametersOf(viewModelScope) }
    private val cardRepository: ObserveAuthUseCase by inject { parametersOf(viewModelScope) }

    /**
     * The same instance serves as the state set at construction and the value createInitialState
     * returns, so both start from identical data.
     */
    private val initialState = ConfirmDataViewState()

    init {
        setState(initialState)
    }

    override fun createInitialState(): ConfirmDataViewState {
        return initialState
    }

    /**
     * With a non-null model it stores it and runs DeleteUserUseCase and ObserveAuthUseCase without
     * callbacks. It then always runs the ACCOUNT register flow with an empty success handler.
     * Finally it runs DeleteUserUseCase again with callbacks for the stored model. For example, a
     * call with a model runs DeleteUserUseCase twice, while a call with null and no stored model
     * runs only the ACCOUNT flow call.
     */
    fun loadCardData(userModel: UserModel?) {

        userModel?.let {
            setState(state.copy(userModel = it))
            cardDataUseCase.execute(
                params = DeleteUserUseCase.Params(it)
            )
            cardRepository.execute()
        }

        accessUseCase.execute(
            params = GetRegisterFlowUseCase.Params(flow = UserFlow.ACCOUNT, shouldGetLoggedUser = false),
            onSuccess = {
            }
        )

        // This reads the stored model rather than the argument, so loadCardData(null) still acts
        // on a model kept from an earlier call.
        state.userModel?.let {
            cardDataUseCase.execute(
                params = DeleteUserUseCase.Params(it),
                onError = {
                    setState(state.copy(error = it))
                },
                onSuccess = {
                    setState(state.copy(error = null))
                    navigation.handleCardResult(
                        onCardRegister = {
                            requestAccess(UserFlow.REGISTER_CARD)
                        },
                        onCardResendRequest = {
                            requestAccess(UserFlow.ACCESS)
                        },
                        onCardRequestAdapted = {
                            requestAccess(UserFlow.ACCESS)
                        }
                    )
                }
            )
        }
    }

    fun handleAction(action: ConfirmDataEvent) {
        when (action) {
            is ConfirmDataEvent.SetTopBarData -> {
                // All three callbacks are empty, so nothing in this view model changes whichever
                // outcome is chosen.
                navigation.handleCardResult(
                    onCardRegister = {
                    },
                    onCardResendRequest = {
                    },
                    onCardRequestAdapted = {
                    }
                )
            }
            is ConfirmDataEvent.ShowBottomSheet -> {
                val screen = action.screen
                // The sheet is created once and kept in state, and its dismiss callback clears
                // that slot. The next ShowBottomSheet after a dismissal therefore builds a fresh
                // dialog instead of reusing the old one.
                if (this.state.passwordMoreInfoBottomSheet == null) {
                    this.setState(
                        this.state.copy(
                            passwordMoreInfoBottomSheet = PasswordMoreInfoDialog().also {
                                it.onDismissCallback = {
                                    setState(state.copy(passwordMoreInfoBottomSheet = null))
                                }
                            }
                        )
                    )
                }
                this.state.passwordMoreInfoBottomSheet?.showDialogOnce(screen)
            }
            is ConfirmDataEvent.SendRequest -> {
                val isCardSolicitationSimplified = action.isCardSolicitationSimplified
                val filteredUserData = state.userModel
                // Without a stored user model or its userData the event does nothing: no request
                // and no error state.
                if (filteredUserData != null) {

                    val filteredBasicData = filteredUserData.userData

                    if (filteredBasicData != null) {
                        val me = this
                        // The name collapses each run of two or more whitespace characters to one
                        // space, so "Ana   Maria" becomes "Ana Maria", and edges are not trimmed.
                        // sexCode maps " f " to 2 and a null gender, read as "", to 3. The birth
                        // date is written as yyyy-MM-dd with Locale.US, so the digits stay ASCII
                        // whatever the device locale.
                        val peopleData = People (
                            name = filteredBasicData.basicData.fullName.replace(Regex("\\s\\s+"), " "),
                            sex = sexCode(filteredBasicData.basicData.gender.value.orEmpty()),
                            birthDate = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(filteredBasicData.basicData.birthday.toDate())
                        )

                        // Each guid* field takes the guid of the option chosen in the income step;
                        // the salary range is the income source's (SalaryDataModel carries the range).
                        val incomeData = filteredBasicData.incomeData
                        // The marital status guid comes from basicData, not from incomeData like
                        // the other guid fields.
                        val cardData = PeopleData (
                            guidIncomeSource = incomeData.income?.guid,
                            guidProfession = incomeData.profession?.guid,
                            guidEducationLevel = incomeData.scholarity?.guid,
                            guidCivilEstate = filteredBasicData.basicData.maritalStatus.guid,
                            guidSalaryRange = incomeData.incomeSource?.guid,
                            salaryRangeValue = incomeData.incomeSource?.range,
                            cardPassword = filteredBasicData.cardPassword
                        )

                        // The phone confirmed by SMS keeps the security-contact request's guid.
                        val contactData = Contact(
                            guidRequestSecurityContact = filteredBasicData.phoneNumber.guid,
                            email = filteredBasicData.basicData.email,
                        )

                        val address = filteredBasicData.address
                        // Each Address field is copied one-to-one from the stored address; the CEP
                        // guid is its addressGuid.
                        val userAddress = Address(
                            cepStreet = address.address,
                            cepNeighborhood = address.neighborhood,
                            number = address.number,
                            complement = address.complement,
                            guidCep = address.addressGuid
                        )

                        // These two values come only from state and are filled by EditNameEvent.
                        // If that event never ran, the request carries whatever
                        // ConfirmDataViewState() holds by default.
                        val deviceData = Device (
                            deviceId = state.idDevice,
                            model = state.modelDevice
                        )

                        val images = me.buildDocuments(filteredBasicData)
                        // The due-date guid comes from expirationDay and the digital password hash
                        // from renraVo.
                        val body = SendRequestDataModel(
                            people = peopleData,
                            peopleData = cardData,
                            contact = contactData,
                            address = userAddress,
                            device = deviceData,
                            hashPasswordDigital = filteredBasicData.renraVo,
                            guidCardDueDate = filteredBasicData.expirationDay.guid,
                            images = images
                        )

                        // On error only the error is stored, with no navigation, so the user stays
                        // on this screen.
                        this.registerCardUseCase.execute(
                            params = SendRequestUseCase.Param(body, isCardSolicitationSimplified),
                            // The answer is kept and the flow moves on to the request-sent screen.
                            onSuccess = {
                                setState(state.copy(sendRequestModel = it))
                                navigation.navigateConfirmDataToRequestSent()
                            },
                            onError = {
                                setState(state.copy(error = it))
                            }
                        )

                    }
                }

            }
            ConfirmDataEvent.EditNameEvent -> {
                // The model is set at once, but the id arrives later through the success callback,
                // and a failure leaves idDevice unchanged.
                setState(state.copy(modelDevice = deviceName()))
                eventTracker.execute(
                    onSuccess = {
                        setState(state.copy(idDevice = it))
                    }
                )
            }
            ConfirmDataEvent.ConfirmEvent -> {
                // The adapted flow skips handleCardResult and always asks for REGISTER_CARD. In
                // the other cases the resend and adapted outcomes ask for ACCOUNT, which
                // requestAccess stores without reloading the card data.
                if (state.isRequestCardAdaptedFlow) {
                    requestAccess(UserFlow.REGISTER_CARD)
                }
                else {
                    navigation.handleCardResult(
                        onCardRegister = {
                            requestAccess(UserFlow.REGISTER_CARD)
                        },
                        onCardResendRequest = {
                            setState(state.copy(isRequestCardAdaptedFlow = false))
                            requestAccess(UserFlow.ACCOUNT)
                        },
                        onCardRequestAdapted = {
                            requestAccess(UserFlow.ACCOUNT)
                        }
                    )
                }

            }
            // Each edit goes back to the step that holds the data; the e-mail is part of the basic
            // data step.
            ConfirmDataEvent.EditPhoneEvent -> navigation.navigateConfirmDataToPhoneNumber()
            ConfirmDataEvent.EditEmailEvent -> navigation.navigateConfirmDataToInformBasics()
            // Each of these edit events only navigates and leaves the state untouched.
            ConfirmDataEvent.EditFinancialDataEvent -> navigation.navigateConfirmDataToIncomeData()
            ConfirmDataEvent.EditAddressEvent -> navigation.navigateConfirmDataToInformCep()
            ConfirmDataEvent.EditPicturesEvent -> navigation.navigateConfirmDataToSelectDocument()
            ConfirmDataEvent.EditCardExpirationDayEvent -> navigation.navigateConfirmDataToExpireDate()
            ConfirmDataEvent.EditBasicDataEvent -> navigation.navigateConfirmDataToInformBasics()
            // The status id comes from the GetRequestStatusUseCase result, and name and cpf come
            // from the stored userData. Neither call has an error handler here, and the update's
            // outcome is not written to state.
            ConfirmDataEvent.EditDocumentEvent -> {
                // The call is made only when the request status, its numeric value and the
                // userData are all present.
                // The current request status is read first; the update is sent only when the
                // userData is present.
                sessionUseCase.execute(
                    params = GetRequestStatusUseCase.Params(Unit),
                    onSuccess = { status ->
                        this.state.userModel?.userData?.let { model ->
                            cardValidationUseCase.execute(
                                params = UpdateStatusUseCase.Params(
                                    StatusRequestModel(
                                        id = status.id,
                                        name = model.basicData.fullName,
                                        cpf = model.cpf
                                    )
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The request's sex code: 1 male, 2 female, 3 for any other or unknown gender value.
     */
    private fun sexCode(gender: String): Int = when (gender.trim().uppercase()) {
        "M", "MASCULINO", "MALE" -> 1
        "F", "FEMININO", "FEMALE" -> 2
        else -> 3
    }

    // Runs the register flow; an ACCESS flow outside the adapted card flow reloads the card data
    fun requestAccess(userFlow: UserFlow) {
        // On error outside the ACCESS case nothing happens. On success the returned model is
        // stored for every flow except ACCESS outside the adapted flow, which goes through
        // loadCardData instead.
        accessUseCase.execute(
            params = GetRegisterFlowUseCase.Params(flow = userFlow, shouldGetLoggedUser = false),
            onError = {
                if (userFlow == UserFlow.ACCESS && !state.isRequestCardAdaptedFlow) {
                    // This reload still uses any model already in state, because loadCardData
                    // falls back to the stored one.
                    loadCardData(null)
                }
            },
            onSuccess = {
                if (userFlow == UserFlow.ACCESS && !state.isRequestCardAdaptedFlow) {
                    loadCardData(userModel = it)
                } else {
                    setState(state.copy(userModel = it))
                }
            },
        )
    }

    /**
     * Images are added in a fixed order: face photo, then CNH front and back, then RG front and
     * back. Missing entries are skipped, so a face photo plus both RG sides gives three images
     * with the face first, and no photos gives an empty array.
     */
    fun buildDocuments(filteredUserData: UserDataModel): Array<Image> {
        val result = mutableListOf<Image>()
        // Only the face image carries tokeJwt; every document image gets an empty token.
        val guid = filteredUserData.facePhoto.value
        if (guid != null) {
            result.add(
                Image(
                    guid = guid,
                    tokenJwt = filteredUserData.tokeJwt
                )
            )
        }
        // A missing key or a null value both skip the entry.
        filteredUserData.documentPhoto["CNH_FRONT"]?.value?.let {
            result.add(Image(guid = it, tokenJwt = ""))
        }
        filteredUserData.documentPhoto["CNH_BACK"]?.value?.let {
            result.add(Image(guid = it, tokenJwt = ""))
        }
        filteredUserData.documentPhoto["RG_FRONT"]?.value?.let {
            result.add(
                Image(guid = it, tokenJwt = "")
            )
        }
        filteredUserData.documentPhoto["RG_BACK"]?.value?.let {
            result.add(Image(guid = it, tokenJwt = ""))
        }
        // The array keeps the insertion order above.
        return result.toTypedArray()
    }
}
