/*
 * Renders the data-confirmation step of card registration as a Compose screen that works through
 * ConfirmDataPresenter. createViewModel gets the presenter from Koin and attaches a navigation
 * object. onViewModelReady then dispatches its startup actions. ScreenContent reads the presenter's
 * state to build the toolbar and a scrollable body, and every user tap goes back to the presenter
 * as a ConfirmDataEvent. The loading overlay is shown by the continue button and hidden by
 * DataBody once the state stops loading. The isResend and isRequestAdapted flags decide which
 * sections appear and which can be edited.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.BasePermissionScreen
import app.ui3.ActionButton as DefaultButton
import com.artech.eaplic.garnovel.R
import app.ui.identity.ConfirmCpfField
import androidx.compose.foundation.layout.Arrangement
import app.ui.identity.DocumentConfirmation
import app.ui.identity.EditSectionCard
import card.register.confirm.ConfirmDataViewState
import extensions.orFalse
import app.userbar.Header
import app.userdata.UserDataModel
import app.cardregister.view.BottomSheetController
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

/**
 * Screen whose presenter type is fixed by the BasePermissionScreen type argument; all visible
 * content comes from renderContent, and the composables below only take data and callbacks from
 * it.
 */
class ConfirmDataScreen : BasePermissionScreen<ConfirmDataPresenter>() {

    @Composable
    override fun renderBody() {
        // The screen is drawn by renderContent.
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs the screen view once on attach, before any composition runs.
        trackScreenView("data_confirmation")
    }

    @Composable
    override fun renderContent(viewModel: ConfirmDataPresenter) {
        ScreenContent(viewModel = viewModel)
    }

    /**
     * The presenter comes from Koin's getViewModel, and navigation is assigned before it is
     * returned, so any action that navigates already has a navigation object when onViewModelReady
     * dispatches.
     */
    @Composable
    override fun createViewModel(): ConfirmDataPresenter {
        val viewModel = getViewModel<ConfirmDataPresenter>()
        // The inject delegate resolves lazily with this screen as its parameter, so the navigation
        // object is created when the next line reads it.
        val navigation: BottomSheetController by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * Three actions go out in a fixed order: top bar setup with the status callbacks and title, then
     * EditNameEvent (device data), then ConfirmEvent.
     */
    override fun onViewModelReady(viewModel: ConfirmDataPresenter) {
        viewModel.handleAction(
            ConfirmDataEvent.SetTopBarData(statusViewModel, getString(R.string.confirm_data_toolbar_title))
        )
        viewModel.handleAction(ConfirmDataEvent.EditNameEvent)
        viewModel.handleAction(ConfirmDataEvent.ConfirmEvent)
    }

    @Composable
    fun ScreenContent(
        viewModel: ConfirmDataPresenter,
    ) {
        // state is read here without a null check for the toolbar, while DataBody also receives it
        // as a nullable value.
        val viewState = viewModel.state
        Column {
            Toolbar(
                subtitleId = viewState.progressTitleId,
                stepNumber = viewState.progress,
                onClose = viewState.onClosePressed,
            )
            DataBody(
                viewState = viewState,
                onAction = viewModel::handleAction,
            )
        }
    }

    /**
     * Bottom button whose label depends on the flow mode; the same ContinueClickAction is
     * dispatched in every mode.
     */
    @Composable
    fun ActionButton(
        isResend: Boolean,
        isRequestAdapted: Boolean,
        onAction: (ConfirmDataEvent) -> Unit,
    ) {
        // isResend is checked first, so when both flags are true the resend label wins; when both
        // are false the generic continue text is used.
        val text =
            when {
                isResend -> stringResource(R.string.confirm_data_resend_request_button_text)
                isRequestAdapted -> stringResource(R.string.confirm_data_request_adapted_button_text)
                else -> stringResource(R.string.continue_button)
            }
        // On click the action is dispatched before the loading overlay and the analytics events;
        // the overlay stays up until DataBody sees a non-loading state.
        DefaultButton(
            modifier = Modifier.padding(top = 24.dp, bottom = 32.dp),
            text = text,
            enabled = true,
            onClick = {
                onAction(ConfirmDataEvent.SendRequest())
                showLoadingCard()
                trackButtonClick(
                    screenName = "data_confirmation",
                    buttonName = "continue",
                )
                trackScreenView("send_solicitation_loading")
            },
        )
    }

    /**
     * Static, centred title and description shown above the data card.
     */
    @Composable
    fun TitleSection() {
        Column(
            modifier = Modifier
                .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.confirm_data_title),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.heading.bold.copy(
                    color = LocalAppColors.current.neutral.darkest,
                ),
            )
            Text(
                text = stringResource(R.string.confirm_data_description),
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.regular.copy(
                    color = LocalAppColors.current.neutral.gray2,
                ),
            )
        }
    }

    /**
     * The title, card and button sit in one vertically scrolling column, so a long list of
     * sections scrolls together with the button.
     */
    @Composable
    fun ContentBody(
        userData: UserDataModel?,
        isResend: Boolean,
        isRequestAdapted: Boolean,
        onAction: (ConfirmDataEvent) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            TitleSection()
            ScreenLayoutBlock(
                userData = userData,
                isResend = isResend,
                isRequestAdapted = isRequestAdapted,
                onAction = onAction,
            )
            Spacer(modifier = Modifier.weight(1f))
            ActionButton(
                isResend = isResend,
                isRequestAdapted = isRequestAdapted,
                onAction = onAction,
            )
        }
    }

    /**
     * Back and close both log a click first. Back is forwarded to the activity's back dispatcher
     * and does not reach the presenter as an action, while close calls the onClose callback taken
     * from the view state.
     */
    @Composable
    fun Toolbar(
        subtitleId: Int,
        stepNumber: Int,
        onClose: () -> Unit,
    ) {
        Header(
            title = stringResource(R.string.confirm_data_toolbar_title),
            progress = stepNumber,
            subtitle = stringResource(subtitleId),
            showProgress = true,
            showClose = true,
            onBackClick = {
                trackButtonClick(
                    screenName = "data_confirmation",
                    buttonName = "back",
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onCloseClick = {
                trackButtonClick(
                    screenName = "data_confirmation",
                    buttonName = "close",
                )
                onClose()
            },
        )
    }

    /**
     * Bridges the nullable view state to ContentBody. A null state yields null user data and false
     * flags, which leaves an empty card.
     */
    @Composable
    fun DataBody(
        viewState: ConfirmDataViewState?,
        onAction: (ConfirmDataEvent) -> Unit,
    ) {
        // This check runs during composition, so the overlay is hidden on each recomposition where
        // the state is present and not loading.
        if (viewState != null && !viewState.isLoading) {
            dismissLoading()
        }

        // orFalse turns a missing state or flag into false, which selects the default, fully
        // editable layout.
        ContentBody(
            userData = viewState?.userModel?.userData,
            isResend = viewState?.isResendFlow.orFalse(),
            isRequestAdapted = viewState?.isRequestCardAdaptedFlow.orFalse(),
            onAction = onAction,
        )
    }

    /**
     * Builds the data card for one of three modes. In resend mode it shows the CPF, password info
     * and read-only documents. In request-adapted mode it shows the CPF, password info, a locked
     * phone and address, the other sections editable, plus documents and expiration. By default it
     * shows the CPF, name, every editable section, documents and expiration.
     */
    @Composable
    fun ScreenLayoutBlock(
        userData: UserDataModel?,
        isResend: Boolean,
        isRequestAdapted: Boolean,
        onAction: (ConfirmDataEvent) -> Unit,
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, LocalAppColors.current.neutral.light),
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
                // Without user data the card is drawn with an empty body.
                if (userData != null) {
                    ConfirmCpfField(cpf = userData.cpf)
                    // The password information section appears in either special mode, never in
                    // the default flow.
                    if (isResend || isRequestAdapted) {
                        DataSection(
                            title = stringResource(R.string.app_password),
                            values = listOf(stringResource(R.string.password_information_label)),
                            linkText = stringResource(R.string.know_more),
                            onClick = {
                                onAction(ConfirmDataEvent.ShowBottomSheet(this@ConfirmDataScreen))
                            },
                        )
                    }
                    // Resend mode skips every personal-data section and shows only CPF, password
                    // info and documents.
                    if (!isResend) {
                        // The name field appears only in the default flow.
                        if (!isRequestAdapted) {
                            DataSection(
                                title = stringResource(R.string.confirm_data_basic_data),
                                values = listOf(userData.basicData.fullName),
                                isEditable = false,
                                onClick = {},
                            )
                        }
                        DataSection(
                            title = stringResource(R.string.confirm_data_phone),
                            values = listOf(userData.phoneNumber.value.orEmpty()),
                            isEditable = !isRequestAdapted,
                            onClick = EditPhoneAction(this@ConfirmDataScreen, onAction),
                        )
                        // Both a null and an empty email fall back to the not-informed text, so
                        // this section always has one line.
                        DataSection(
                            title = stringResource(R.string.confirm_data_email),
                            values = listOf(
                                userData.basicData.email.takeUnless { it.isNullOrEmpty() }
                                    ?: stringResource(R.string.confirm_data_email_not_informed)
                            ),
                            onClick = EditEmailAction(this@ConfirmDataScreen, onAction),
                        )
                        // listOfNotNull drops missing entries; for example, a null birthDate
                        // leaves three lines instead of four.
                        DataSection(
                            title = stringResource(R.string.confirm_data_basic_data),
                            values = listOfNotNull(
                                userData.basicData.fullName,
                                userData.basicData.birthday,
                                userData.basicData.gender.value,
                                userData.basicData.maritalStatus.value,
                            ),
                            onClick = EditBasicDataAction(this@ConfirmDataScreen, onAction),
                        )
                        // The first entry is a built string and is never null, so the income
                        // section always has at least one line; occupation, profession and
                        // patrimony are dropped when null.
                        DataSection(
                            title = stringResource(R.string.confirm_data_income),
                            values = listOfNotNull(
                                "${stringResource(R.string.confirm_data_income_description)} ${userData.incomeData.incomeSource?.value.orEmpty()}",
                                userData.incomeData.income?.value,
                                userData.incomeData.profession?.value,
                                userData.incomeData.scholarity?.value,
                            ),
                            onClick = EditFinancialDataAction(this@ConfirmDataScreen, onAction),
                        )
                        // As with income, the zip-code line is always present, and each null
                        // address part is left out.
                        DataSection(
                            title = stringResource(R.string.confirm_data_address),
                            values = listOfNotNull(
                                stringResource(R.string.confirm_data_address_description) + " " +
                                    userData.address.cep,
                                userData.address.address,
                                userData.address.number,
                                userData.address.complement,
                                userData.address.neighborhood,
                                userData.address.city,
                                userData.address.state,
                            ),
                            isEditable = !isRequestAdapted,
                            onClick = EditAddressAction(this@ConfirmDataScreen, onAction),
                        )
                    }
                    // Driver's licence photos are shown when present, otherwise the ID card photos.
                    val documents = userData.documentPhoto
                    // The second value of the pair is true for licence images and false for ID
                    // card images. Finding either CNH key selects the licence branch, so if only
                    // CNH_BACK is present the list holds just that one image. A key counts as
                    // present even when its value is null.
                    val documentImages =
                        if (!documents.containsKey("CNH_FRONT") && !documents.containsKey("CNH_BACK")) {
                            listOfNotNull(documents["RG_FRONT"]?.value, documents["RG_BACK"]?.value) to false
                        } else {
                            listOfNotNull(documents["CNH_FRONT"]?.value, documents["CNH_BACK"]?.value) to true
                        }
                    // A null document description becomes an empty string, and documents can be
                    // edited in every mode except resend.
                    DocumentConfirmation(
                        jalneRix = documentImages,
                        facialPicture = userData.facePhoto.value.orEmpty(),
                        onEditClick = EditPicturesAction(this@ConfirmDataScreen, onAction),
                        highlighted = !isResend,
                    )
                    // Expiration is the last section outside resend mode, which is why its divider
                    // is turned off.
                    if (!isResend) {
                        DataSection(
                            title = stringResource(R.string.confirm_data_expire),
                            values = listOf(
                                stringResource(R.string.confirm_data_expire_description) + " " +
                                    userData.expirationDay.value.orEmpty()
                            ),
                            hasDivider = false,
                            onClick = EditCardExpirationDayAction(this@ConfirmDataScreen, onAction),
                        )
                    }
                }
            }
        }
    }

    /**
     * One section of the data card: a bold title over its lines, with the edit link (or
     * [linkText]) on the side while [isEditable]; [hasDivider] is kept for the last section.
     */
    @Composable
    fun DataSection(
        title: String,
        values: List<String>,
        onClick: () -> Unit,
        linkText: String? = null,
        isEditable: Boolean = true,
        hasDivider: Boolean = true,
    ) {
        EditSectionCard(
            content = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = title,
                        style = LocalAppTypography.current.body.bold.copy(
                            color = LocalAppColors.current.neutral.darkest,
                        ),
                    )
                    values.forEach { value ->
                        Text(
                            text = value,
                            style = LocalAppTypography.current.body.regular.copy(
                                color = LocalAppColors.current.neutral.gray2,
                            ),
                        )
                    }
                }
            },
            onClick = onClick,
            highlighted = hasDivider,
            label = linkText ?: stringResource(R.string.edit),
            showAction = isEditable,
        )
    }
}
