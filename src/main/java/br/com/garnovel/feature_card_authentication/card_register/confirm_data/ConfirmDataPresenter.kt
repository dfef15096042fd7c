package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import androidx.lifecycle.viewModelScope
import usecase3.ObserveAuthUseCase
import app.cardregister.view.BottomSheetController
import card.register.confirm.ConfirmDataViewState
import app.format.formatDate
import app.format.toDate
import deviceid.DeviceIdUseCase
import fragments.getDeviceName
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
import sendrequest.Address
import app.sendrequest.Contact
import app.sendrequest.Device
import sendrequest.Image
import app.sendrequest.People
import app.sendrequest.PeopleData
import app.sendrequest.SendRequestDataModel
import app.sendrequest2.SendRequestUseCase
import userdata.Gender
import app.userdata.StatusRequestModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import base.BaseViewModel

/**
 * Presenter for the confirm-data screen. It keeps the form in ConfirmDataViewState and turns each
 * ConfirmDataEvent into use-case calls or navigation.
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
     * A single instance serves both as the state set in init and as the value returned by
     * createInitialState, so the two always agree.
     */
    private val initialState = ConfirmDataViewState(0)

    init {
        setState(initialState)
    }

    override fun createInitialState(): ConfirmDataViewState {
        return initialState
    }

    fun loadCardData(userModel: UserModel?) {

        userModel?.let {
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

        // This reads the model held in state, not the argument, so it still runs when called with
        // null after a failed access request.
        state.userModel?.let {
            cardDataUseCase.execute(
                params = DeleteUserUseCase.Params(it),
                onError = {
                    setState(state.copy(error = null))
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
                // The sheet is built once and kept in state. Dismissing it clears the field, so
                // the next show builds a new one.
                if (this.state.passwordMoreInfoBottomSheet == null) {
                    this.setState(
                        this.state.copy(
                            passwordMoreInfoBottomSheet = PasswordMoreInfoDialog().also {
                                it.onDismissEvent = {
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
                // The request goes out only when both the user model and its userData exist.
                // Otherwise the event does nothing.
                if (filteredUserData != null) {

                    val filteredBasicData = filteredUserData.userData

                    if (filteredBasicData != null) {
                        val me = this
                        // Runs of two or more whitespace characters collapse to one space, so "Ana
                        // Maria" becomes "Ana Maria". A single tab and leading or trailing spaces
                        // are kept.
                        val peopleData = People (
                            name = filteredBasicData.basicData.fullName.replace(Regex("\\s\\s+"), " "),
                            // An unknown gender value falls back to the third gender
                            sex = (filteredBasicData.basicData.gender.value ?: "").let { value ->
                                Gender.values().firstOrNull { it.value == value } ?: Gender.values()[2]
                            }.code,
                            day = filteredBasicData.basicData.birthday.toDate().formatDate("yyyy-MM-dd")
                        )

                        val incomeData = filteredBasicData.incomeData
                        // The arguments are positional, so their order must follow the PeopleData
                        // constructor.
                        val cardData =  PeopleData (
                            incomeData.incomeSource?.value,
                            incomeData.profession?.value,
                            incomeData.scholarity?.value,
                            filteredBasicData.basicData.email.value,
                            incomeData.income?.value,
                            incomeData.income?.range,
                            filteredBasicData.additionalInfo
                        )

                        val contactData = Contact(
                            guid = filteredBasicData.contact.value,
                            phone = filteredBasicData.basicData.phoneNumber,
                        )

                        val address = filteredBasicData.address
                        // Positional as well. The order is cep, street, state, city, neighborhood.
                        val userAddress = Address(
                            address.cep, address.address, address.state, address.city, address.neighborhood
                        )

                        // The id and model come from state filled by EditNameEvent. If that event
                        // has not run, the initial state's values are sent.
                        val deviceData = Device (
                            uuid = viewState.idDevice,
                            model = viewState.modelDevice
                        )

                        val images = me.buildDocuments(filteredBasicData)
                        val body = SendRequestDataModel(
                            people = peopleData,
                            peopleData = cardData,
                            contact = contactData,
                            address = userAddress,
                            device = deviceData,
                            password = filteredBasicData.cardPassword,
                            cardDay = filteredBasicData.expirationDay.value,
                            document = images
                        )

                        this.registerCardUseCase.execute(
                            params = SendRequestUseCase.Param(body, isCardSolicitationSimplified),
                            onSuccess = {

                            },
                            onError = {

                            }
                        )

                    }
                }

            }
            ConfirmDataEvent.EditNameEvent -> {
                // The model name is set at once. The id arrives later through a callback, so a
                // request sent in between goes without it.
                setState(state.copy(modelDevice = getDeviceName()))
                eventTracker.execute(
                    onSuccess = {
                        setState(state.copy(idDevice = it))
                    }
                )
            }
            ConfirmDataEvent.ConfirmEvent -> {
                // The adapted flow skips the choice dialog and goes straight to card registration.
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
            ConfirmDataEvent.EditFinancialDataEvent -> navigation.navigateConfirmDataToIncomeData()
            ConfirmDataEvent.EditAddressEvent -> navigation.navigateConfirmDataToInformCep()
            ConfirmDataEvent.EditPicturesEvent -> navigation.navigateConfirmDataToSelectDocument()
            ConfirmDataEvent.EditCardExpirationDayEvent -> navigation.navigateConfirmDataToExpireDate()
            ConfirmDataEvent.EditBasicDataEvent -> navigation.navigateConfirmDataToInformBasics()
            ConfirmDataEvent.EditDocumentEvent -> {
                // The call is made only when the request status, its numeric value and the
                // userData are all present.
                this.state.requestStatus?.status?.toInt()?.let { id ->
                    this.state.userModel?.userData?.let { model ->
                        cardValidationUseCase.execute(
                            params = UpdateStatusUseCase.Params(
                                StatusRequestModel(
                                    status = id,
                                    name = model.basicData.fullName,
                                    documentNumber = model.documentNumber
                                )
                            ),
                            onSuccess = {

                            },
                            onError = {

                            }
                        )
                    }
                }
            }
        }
    }

    // Runs the register flow; an ACCESS flow outside the adapted card flow reloads the card data
    fun requestAccess(userFlow: UserFlow) {
        // A successful ACCESS outside the adapted flow reloads through loadCardData. Other flows
        // store the returned model in state, where later events read it.
        accessUseCase.execute(
            params = GetRegisterFlowUseCase.Params(flow = userFlow, shouldGetLoggedUser = false),
            onError = {
                if (userFlow == UserFlow.ACCESS && !state.isRequestCardAdaptedFlow) {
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
     * Builds the document list in a fixed order: selfie, then CNH front and back, then RG front
     * and back. Missing or null entries are skipped, and the array is empty when none exist. Only
     * the selfie carries the QR code.
     */
    private fun buildDocuments(filteredUserData: UserDataModel): Array<Image> {
        val result = mutableListOf<Image>()
        val guid = filteredUserData.selfie.value
        if (guid != null) {
            result.add(
                Image(
                    name = guid,
                    qrcode = filteredUserData.qrCode
                )
            )
        }
        filteredUserData.documentPhoto["CNH_FRONT"]?.value?.let {
            result.add(Image(name = it, qrcode = ""))
        }
        filteredUserData.documentPhoto["CNH_BACK"]?.value?.let {
            result.add(Image(name = it, qrcode = ""))
        }
        filteredUserData.documentPhoto["RG_FRONT"]?.value?.let {
            result.add(
                Image(name = it, qrcode = "")
            )
        }
        filteredUserData.documentPhoto["RG_BACK"]?.value?.let {
            result.add(Image(name = it, qrcode = ""))
        }
        return result.toTypedArray()
    }
}
