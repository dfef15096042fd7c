/*
 * Lets the user choose one registered phone number or e-mail address to receive a code, as a
 * BasePermissionScreen backed by a Koin-provided view model. createViewModel builds the view model
 * and attaches navigation, onViewModelReady dispatches the startup actions, and renderContent
 * hands the current state and the dispatch function to the composables below. GarveZaContent picks
 * one outcome from isLoading, hasStoreCard, hasPhone and hasEmail: the "data not found" section,
 * the contact picker, or an immediate CantAccessButtonClick. Picking a contact sends
 * UpdateRadioButton and UpdateIfIsPhoneSelected. The continue button then reads itemSelected and
 * isPhoneOption back from state to decide which continue action to send.
 */
package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code

import garveza.GarveZaViewState
import app.model.CheckConfirmedContactModel
import app.userbar.BackButton
import app.navigation.GarveZaNavigation
import app.permission.BasePermissionScreen
import app.permission.ErrorDisplay
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.ui3.PrimaryButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Every user choice goes out as a GarveZaAction through the view model's dispatch, and every
 * drawing decision reads GarveZaViewState. The composables keep no selection state of their own.
 */
class GarveZaScreen : BasePermissionScreen<GarveZaViewModel>() {

    @Composable
    override fun createViewModel(): GarveZaViewModel {
        // The view model comes from Koin's compose scope, so its lifetime follows Koin's view
        // model rules rather than this method call.
        val viewModel = koinViewModel<GarveZaViewModel>()
        // The screen itself is passed as the injection parameter, so the navigation object is
        // built for this screen instance.
        val navigation = inject<GarveZaNavigation> { parametersOf(this) }.value
        // Navigation is attached before the view model is returned to the base screen, so it is
        // already set when later actions are dispatched.
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: GarveZaViewModel) {
        // The contact fetch is skipped when state already holds a CheckConfirmedContactModel. The
        // argument and screen-started actions are sent every time, after the fetch request.
        if (viewModel.state.checkConfirmedContactModel == null) {
            viewModel.dispatch(GarveZaAction.FetchContactsAction)
        }
        viewModel.dispatch(GarveZaAction.GetArgumentUpdatePassword(this))
        viewModel.dispatch(GarveZaAction.ScreenStartedAction)
    }

    @Composable
    override fun renderContent(viewModel: GarveZaViewModel) {
        GarveZaContent(viewModel.state, viewModel::dispatch)
    }

    @Composable
    fun GarveZaContent(
        state: GarveZaViewState?,
        action: (GarveZaAction) -> Unit
    ) {
        // Errors are shown for any non-null state, including while loading, before any section is
        // chosen.
        if (state != null) {
            ErrorDisplay.show(this, state)
        }

        // When state is null a default model is used. The branches below also need state to be
        // non-null, though, so in that case no section is drawn.
        val checkConfirmedContactModel = state?.checkConfirmedContactModel ?: CheckConfirmedContactModel()

        // While loading or with null state, no section is drawn. Otherwise, without a card: no
        // phone and no e-mail gives DataNotFoundSection, and any contact gives ActionsSection.
        // With a card, no contact triggers CantAccessButtonClick and any contact gives
        // ActionsSection.
        if (state != null && !state.isLoading) {
            if (!checkConfirmedContactModel.hasStoreCard) {
                if (!state.hasEmail && !state.hasPhone) {
                    DataNotFoundSection(action)
                } else {
                    ActionsSection(state, action)
                }
            } else {
                if (!state.hasEmail && !state.hasPhone) {
                    // With a card and no registered phone or e-mail, nothing is drawn and the
                    // screen goes straight to the "can't access" flow. This dispatch runs once as
                    // an effect when this branch enters composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        action(GarveZaAction.CantAccessButtonClick)
                    }
                } else {
                    ActionsSection(state, action)
                }
            }
        }
    }

    @Composable
    fun DataNotFoundSection(action: (GarveZaAction) -> Unit) {
        // The column scrolls vertically, so the image, texts and button stay reachable on short
        // screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 56.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DataNotFoundContent()

            Spacer(modifier = Modifier.weight(1F))

            // The button is always enabled, because this section has no selection to wait for.
            PrimaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.data_not_found_button),
                enabled = true,
                onClick = { action(GarveZaAction.DataNotFoundButtonClick) }
            )
        }
    }

    @Composable
    fun DataNotFoundContent() {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.medium_warning_mobile_sad),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        // The title and subtitle use zero side padding; the parent column's 16dp horizontal
        // padding provides the margins.
        Text(
            text = stringResource(R.string.data_not_found_title),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 24.dp,
                end = 0.dp,
                bottom = 8.dp
            ),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bold.size22.copy(color = LocalAppColors.current.primary.lightest)
        )

        Text(
            text = stringResource(R.string.data_not_found_subtitle),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 16.dp
            ),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size16.copy(color = LocalAppColors.current.neutral.gray2)
        )
    }

    @Composable
    fun ActionsSection(
        state: GarveZaViewState?,
        dispatch: (GarveZaAction) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1F))

            TitleSection()

            // Each value falls back to empty or false when state is null. With those defaults
            // neither contact group is listed and continue stays disabled.
            val itemSelected = state?.itemSelected.orEmpty()
            val checkConfirmedContact = state?.checkConfirmedContactModel ?: CheckConfirmedContactModel()
            val hasPhone = state?.hasPhone ?: false
            val hasEmail = state?.hasEmail ?: false
            // The callback passes the chosen text and whether it came from the phone group. The
            // two dispatches go out in that order, selection first and then the phone flag.
            ContactSection(
                itemSelected = itemSelected,
                checkModel = checkConfirmedContact,
                hasPhone = hasPhone,
                hasEmail = hasEmail
            ) { text, isPhone ->
                dispatch(GarveZaAction.UpdateRadioButton(text))
                dispatch(GarveZaAction.UpdateIfIsPhoneSelected(isPhone))
            }

            Spacer(modifier = Modifier.weight(1F))

            // The "can't access" link is offered only when the contact model reports a store card.
            // Without a card this section has no such escape.
            if (state?.checkConfirmedContactModel?.hasStoreCard == true) {
                TextButton(
                    text = stringResource(R.string.select_code_cant_access_button),
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .padding(24.dp),
                    onClick = { dispatch(GarveZaAction.CantAccessButtonClick) }
                )
            }

            // Example: itemSelected "" or null gives false, so continue is disabled. Any non-empty
            // selection enables it.
            val canContinue =
                state?.itemSelected?.isNotEmpty() ?: false
            ActionButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = canContinue,
                onClick = {
                    if (state?.isPhoneOption == true)
                        dispatch(GarveZaAction.ContinuePhoneAction)
                    else
                        dispatch(GarveZaAction.ContinueAction)
                }
            )
        }
    }

    @Composable
    fun TitleSection() {
        Text(
            text = stringResource(R.string.select_code_receivement_title),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.extraBold.size22.copy(color = LocalAppColors.current.primary.lightest)
        )

        Text(
            text = stringResource(R.string.select_code_receivement_subtitle),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.regular.size16.copy(color = LocalAppColors.current.neutral.gray2)
        )
    }

    @Composable
    fun ContactSection(
        itemSelected: String,
        checkModel: CheckConfirmedContactModel,
        hasPhone: Boolean,
        hasEmail: Boolean,
        onChange: (String, Boolean) -> Unit
    ) {
        // The phone group is drawn only when hasPhone is true. If both phone strings are empty,
        // the group shows just its header.
        val phone = checkModel.phone
        val phoneSecondary = checkModel.secondaryPhone

        if (hasPhone) {
            RegisteredContacts(
                isPhone = true,
                phone = phone,
                phoneSecondary = phoneSecondary,
                itemSelected = itemSelected,
                onChange = onChange
            )
        }

        // The e-mail group reuses RegisteredContacts, passing the addresses through the
        // phone-named parameters with isPhone false.
        val email = checkModel.email
        val emailSecondary = checkModel.secondaryEmail

        if (hasEmail) {
            RegisteredContacts(
                isPhone = false,
                phone = email,
                phoneSecondary = emailSecondary,
                itemSelected = itemSelected,
                onChange = onChange
            )
        }
    }

    @Composable
    fun RegisteredContacts(
        isPhone: Boolean,
        phone: String,
        phoneSecondary: String,
        itemSelected: String,
        onChange: (String, Boolean) -> Unit
    ) {
        // This is one bordered card per contact kind, holding a header and up to two options.
        Column(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(vertical = 8.dp)
                .background(LocalAppColors.current.neutral.gray5, RoundedCornerShape(8.dp))
                .border(1.5.dp, LocalAppColors.current.primary.light, RoundedCornerShape(8.dp))
        ) {
            // The header text depends only on isPhone; the same layout serves both groups.
            Text(
                text = if (isPhone)
                    stringResource(R.string.select_code_numbers_registered)
                else
                    stringResource(R.string.select_code_emails_registered),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray1)
            )

            // An empty primary value draws no option. The secondary can still appear below it.
            if (phone.isNotEmpty())
                // The click reports the option's text together with this group's isPhone, so the
                // view model can tell a phone choice from an e-mail choice.
                ContactOption(
                    icon = if (isPhone)
                        R.drawable.icon_outline_phone
                    else
                        R.drawable.icon_outline_email,
                    value = phone,
                    selected = itemSelected,
                    onClick = { onChange(it, isPhone) }
                )

            // The divider is drawn only when both values are non-empty.
            if (phone.isNotEmpty() && phoneSecondary.isNotEmpty())
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = LocalAppColors.current.primary.light
                )

            // The secondary contact is listed only when it differs from the first one
            if (phoneSecondary.isNotEmpty() && phone != phoneSecondary)
                ContactOption(
                    icon = if (isPhone)
                        R.drawable.icon_outline_phone
                    else
                        R.drawable.icon_outline_email,
                    value = phoneSecondary,
                    selected = itemSelected,
                    onClick = { onChange(it, isPhone) }
                )
        }
    }

    @Composable
    fun ContactOption(
        icon: Int,
        value: String,
        selected: String,
        onClick: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(32.dp),
                tint = LocalAppColors.current.primary.main
            )

            Text(
                text = value,
                modifier = Modifier.padding(16.dp),
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )

            Spacer(modifier = Modifier.weight(1F))

            // Selection matches by string equality with the stored text. For example, itemSelected
            // "a@x" marks whichever option in either group shows exactly "a@x".
            val isSelected = selected == value

            // Only the radio button reacts to taps; the icon and text in the row do not change the
            // selection.
            RadioButton(
                selected = isSelected,
                onClick = { onClick(value) },
                modifier = Modifier.size(24.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = LocalAppColors.current.primary.main,
                    unselectedColor = LocalAppColors.current.primary.main
                )
            )
        }
    }

    @Composable
    override fun renderBody() {
        // Back is forwarded to the hosting activity's back-press dispatcher. If the screen has no
        // activity, the safe calls make the tap do nothing.
        BackButton {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
