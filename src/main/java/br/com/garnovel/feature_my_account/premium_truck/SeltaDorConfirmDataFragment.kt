/*
 * Shows the logged user's personal and contact data for the premium truck solicitation. It reports
 * the first missing piece of data and enables confirmation only when the birthday, the phone and a
 * complete address are present. onCreate marks solicitationStates as loading and runs the
 * register-flow use case, with handlers built on the same view model. Every composition of
 * renderHeader runs both observers and then draws Content, which reads the user from
 * solicitationStates. Confirming sends a ConfirmDataSubmitAction through requestSolicitation, and
 * a success in actionStates invokes the action it carries.
 */
package br.com.garnovel.feature_my_account.premium_truck

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui3.ActionButton
import app.nav.callbacks.ListCallbacks
import com.artech.eaplic.garnovel.R
import app.permission.AuthCardFragment
import dataitem.DataItem
import app.feedback.BadgeStyle
import app.feedback.StatusLabel
import format.capitalize
import app.format.formatPhone
import app.format.stripPhoneMask
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.Resource
import app.home.isLoading
import base.ResourceObserver
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import app.maintenance.MessageDialog
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserAddressModel
import app.userdata.UserFlow
import app.viewmodel3.AccountErrorHandler
import app.viewmodel3.SeltaDorSolicitationViewModel
import app.viewmodel3.UserUpdateHandler

class SeltaDorConfirmDataFragment : AuthCardFragment() {

    /**
     * Resolved lazily by Koin the first time it is read, with this fragment passed as the
     * definition's parameter.
     */
    internal val dataService: ListCallbacks by inject { parametersOf(this) }

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its state holders survive
     * configuration changes.
     */
    internal val viewModel: SeltaDorSolicitationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once for the screen, before its first composition. The state is set to loading
        // before the request so that ErrorBanner stays hidden until data arrives. With no user
        // yet, the birthday check would otherwise report a missing birthday.
        viewModel.solicitationStates.postLoading()

        // Its outcome reaches the screen only through the view model: Content reads userData from
        // solicitationStates, so this call must run before that state leaves loading.
        viewModel.solicitationModel.execute(
            GetRegisterFlowUseCase.Params(UserFlow.PREMIUM_TRUCK_SOLICITATION, shouldGetLoggedUser = false),
            onError = AccountErrorHandler(viewModel),
            onSuccess = UserUpdateHandler(viewModel)
        )
    }

    @Composable
    override fun renderHeader() {
        // Both observers run ahead of Content on every recomposition, so a NEUTRAL solicitation
        // state navigates back before the page is drawn.
        observeSubmitState()
        observeDataState()

        Content()
    }

    @Composable
    override fun renderBody() {
        Header(
            stringResource(R.string.confirming_data),
            showClose = false,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting actionStates means a success that was already handled is not picked up again
        // by observeDataState when a new view composes.
        viewModel.actionStates.postNeutral()
    }

    /** Asks before leaving to edit the data; the edit runs only when confirmed. */
    internal fun confirmationDialog() = EditConfirmation()

    /**
     * Builds the edit confirmation dialog from string resources and shows it through
     * showDialogOnce, with this fragment as the host.
     */
    inner class EditConfirmation {
        // Only the primary button runs the given action. The ghost button has text but no action
        // here.
        fun show(action: () -> Unit) = MessageDialog.newInstance(
            title = getString(R.string.premium_truck_confirm_data_edit_title),
            description = getString(R.string.premium_truck_confirm_data_edit_description),
            primaryButtonText = getString(R.string.edit),
            primaryAction = action,
            ghostButtonText = getString(R.string.cancel)
        ).showDialogOnce(this@SeltaDorConfirmDataFragment)
    }

    @Composable
    fun observeDataState() = ResourceObserver.Observe(
        this,
        viewModel.actionStates.value,
        onSuccess = { action -> action?.invoke() },
        showLoading = false
    )

    @Composable
    fun observeSubmitState() = ResourceObserver.Observe(
        this,
        viewModel.solicitationStates.value,
        onSuccess = { dismissLoading() },
        onError = { dismissLoading() },
        showLoading = false
    ).also {
        // This check runs on every composition, separately from the observer's callbacks, so any
        // NEUTRAL solicitation state backs out of the screen.
        if (viewModel.solicitationStates.value.status == Resource.Status2.NEUTRAL) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    @Composable
    fun ConfirmButton(enabled: Boolean) {
        // The divider and button sit below the weighted scroll area, so they stay pinned to the
        // bottom.
        Divider(
            color = AppColorsLocal.LocalAppColors.current.neutral.light,
            thickness = 2.dp
        )
        ActionButton(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.confirm_and_continue),
            enabled = enabled,
            onClick = {
            viewModel.requestSolicitation(
                ConfirmDataSubmitAction(
                    fragment = this@SeltaDorConfirmDataFragment
                )
            )
        })
    }

    @Composable
    fun Section(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit
    ) {
        // The Card always gets 16dp of horizontal margin. The caller's modifier is applied to the
        // inner Column, so its padding lands inside the card: PersonalDataSection's top 16dp and
        // bottom 24dp.
        Card(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppColorsLocal.LocalAppColors.current.primary.surface,
            border = BorderStroke(1.dp, AppColorsLocal.LocalAppColors.current.neutral.light),
            elevation = 0.dp
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                content()
            }
        }
    }

    @Composable
    fun PersonalDataSection(
        name: String?,
        cpf: String?,
    ) {
        Section(modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)) {
            // A null name stays a null entry in the list, because capitalize is applied only
            // through the safe call.
            DataItem(
                title = stringResource(R.string.hint_full_name),
                values = listOf(name?.capitalize()),
                showDivider = false,
                topPadding = 8.dp,
                showEditIcon = false
            )
            DataItem(
                title = stringResource(R.string.cpf),
                values = listOf(cpf),
                showDivider = false,
                topPadding = 8.dp,
                showEditIcon = false
            )
        }
    }

    @Composable
    fun ContactDataSection(
        birthday: String?,
        phone: String?,
        address: UserAddressModel?
    ) {
        Section(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)) {
            DataItem(
                title = stringResource(R.string.hint_birthday),
                values = listOf(
                    if (birthday.isNullOrEmpty()) {
                        stringResource(R.string.confirm_data_email_not_informed)
                    } else {
                        birthday
                    }
                ),
                showDivider = false,
                onEditClick = ConfirmDataOpenDialogAction(this@SeltaDorConfirmDataFragment),
                topPadding = 0.dp
            )

            DataItem(
                title = stringResource(R.string.phone_number_hint),
                values = listOf(
                    if (phone.isNullOrBlank()) {
                        stringResource(R.string.confirm_data_email_not_informed)
                    } else {
                        // The mask is stripped before reformatting, so stored numbers with or
                        // without a mask display in the same format.
                        phone.stripPhoneMask().formatPhone()
                    }
                ),
                topPadding = 16.dp,
                showEditIcon = false
            )

            DataItem(
                title = stringResource(R.string.address),
                values = if (address?.hasBlankFields() != false) {
                    listOf(stringResource(R.string.confirm_data_email_not_informed))
                } else {
                    listOf(
                        stringResource(R.string.confirm_data_address_description) + " " + address?.cep,
                        address?.address?.capitalize(),
                        address?.number,
                        address?.neighborhood?.capitalize(),
                        address?.state?.capitalize(),
                        address?.city?.capitalize(),
                        address?.complement?.capitalize(),
                    )
                },
                showDivider = false,
                onEditClick = ConfirmDataOpenSendAction(this@SeltaDorConfirmDataFragment, address),
                topPadding = 16.dp
            )
        }
    }

    @Composable
    fun Content() {
        // While data is loading or failed, data is null, so every field below renders from null
        // values.
        val user = viewModel.solicitationStates.value.data?.userData

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the scrolling column all the height left after the button, so long
            // content scrolls instead of pushing the button off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Header()

                Spacer(modifier = Modifier.height(24.dp))

                // Only the first missing piece of data is reported
                val errorMessage = when {
                    // The checks run in order. With a null user, the first branch already matches,
                    // so the birthday message is the one reported.
                    user?.basicData?.birthday.isNullOrBlank() ->
                        stringResource(R.string.premium_truck_confirm_data_error_birthday)
                    user?.phoneNumber?.value.isNullOrBlank() ->
                        stringResource(R.string.premium_truck_confirm_data_error_phone)
                    user?.address?.hasBlankFields() != false ->
                        stringResource(R.string.premium_truck_confirm_data_error_address)
                    else -> null
                }
                ErrorBanner(errorMessage)

                PersonalDataSection(
                    name = user?.basicData?.fullName,
                    cpf = user?.cpf
                )

                Spacer(modifier = Modifier.height(24.dp))

                ContactDataSection(
                    birthday = user?.basicData?.birthday,
                    phone = user?.phoneNumber?.value,
                    address = user?.address
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            // The button is enabled only when the user, address, birthday and phone are all
            // present. A null user or null address keeps it disabled, because `hasBlankFields() == false`
            // needs a non-null address.
            ConfirmButton(
                enabled = user?.address?.hasBlankFields() == false &&
                        !user?.basicData?.birthday.isNullOrBlank() &&
                        !user?.phoneNumber?.value.isNullOrBlank()
            )
        }
    }

    @Composable
    fun Header() {
        // The title is padded 32dp on each side, and the centered description 48dp.
        Text(
            text = stringResource(R.string.confirm_data_title),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 32.dp),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.dark
            )
        )
        Text(
            text = stringResource(R.string.confirm_data_description),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 48.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body2.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.text
            )
        )
    }

    @Composable
    fun ErrorBanner(
        errorMessage: String? = null,
    ) {
        // The banner is suppressed while the solicitation is loading, so a null user during the
        // initial load reports nothing.
        if (errorMessage != null && !viewModel.solicitationStates.value.isLoading()) {
            StatusLabel(
                style = BadgeStyle.NEGATIVE,
                text = errorMessage
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
