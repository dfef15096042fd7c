/*
 * Shows the success card that ends the address confirmation flow, using a ConfirmAddressViewModel
 * supplied by Koin. createViewModel resolves the view model and attaches ScreenCallbacks
 * navigation, built with this screen as the Koin parameter. screenWithViewModel then sends
 * GetArgumentsSuccess and reads currentState. screenContent picks the change or confirm title from
 * that state and consumes system back presses.
 */
package br.com.garnovel.feature_my_account.address.confirm.success

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressAction
import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel
import com.artech.eaplic.garnovel.R
import confirmaddress.ConfirmAddressViewState
import extensions.orFalse
import app.nav.callbacks.ScreenCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import app.ui2.actionCard

class ConfirmAddressSuccessScreen : BasePermissionScreen<ConfirmAddressViewModel>() {


    @Composable
    override fun renderBody() {

    }

    @Composable
    override fun renderContent(viewModel: ConfirmAddressViewModel) {
        screenWithViewModel(viewModel = viewModel)
    }

    @Composable
    override fun createViewModel(): ConfirmAddressViewModel {
        val viewModel = koinViewModel<ConfirmAddressViewModel>()
        val navigation = inject<ScreenCallbacks> { parametersOf(this) }.value
        // Navigation is attached before the view model is returned, so it is already set when the
        // LaunchedEffect in screenWithViewModel sends its first action.
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: ConfirmAddressViewModel) {}

    @Composable
    fun successMessage(isChange: Boolean = false, action: (ConfirmAddressAction) -> Unit) {
        val title = if (isChange) {
            stringResource(R.string.confirm_address_change_success_title)
        } else {
            stringResource(R.string.confirm_address_success_title)
        }
        // Both titles share one card, and its click always sends NavigateBack, which closes the flow
        // (back to the address list, or to the premium truck's data).
        actionCard(
            title = title,
            iconRes = R.drawable.medium_neutral_truck,
            onClick = { action(ConfirmAddressAction.NavigateBack) }
        )
    }


    @Composable
    fun screenWithViewModel(viewModel: ConfirmAddressViewModel) {
        // Keyed on viewModel, so the arguments are requested once per view model instance, not on
        // every recomposition; a new instance runs it again.
        LaunchedEffect(viewModel) {
            viewModel.handleAction(ConfirmAddressAction.GetArgumentsSuccess(this@ConfirmAddressSuccessScreen))
        }

        // State can be null until the arguments are handled; screenContent treats null as the
        // confirm case.
        val viewState: ConfirmAddressViewState? = viewModel.currentState

        screenContent(viewState = viewState, viewModel::handleAction)
    }


    @Composable
    fun screenContent(viewState: ConfirmAddressViewState?, action: (ConfirmAddressAction) -> Unit) {
        // The empty handler takes every system back press while this screen is in composition, so
        // back does nothing here.
        BackHandler {
            // Do nothing
        }
        // orFalse maps a null state or a null flag to false, e.g. state not loaded yet gives
        // confirm_address_success_title.
        successMessage(viewState?.isFlowToEditScreen.orFalse(), action)
    }

}
