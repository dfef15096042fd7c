/*
 * Hosts the card request home screen. It builds the view model with its navigation callbacks and
 * starts the access and authentication checks once the model is ready. Form is the render path: it
 * applies the state, blocks back presses, requests the notification id and shows the dialog, whose
 * button sends actions back to the model.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.BackHandler
import base.ScreenStateHandler
import cardrequest.home.CardRequestHomeViewState
import cardrequest.home.FindStoresButtonContent
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.passwordcard.PasswordCardCallbacks
import app.permission.BasePermissionScreen
import app.ui2.ConfirmDialog

class CardRequestHomeScreen : BasePermissionScreen<CardRequestHomeViewModel>() {

    @Composable
    override fun createViewModel(): CardRequestHomeViewModel {
        val koinViewModel= getViewModel<CardRequestHomeViewModel>()
        // Navigation is resolved with this screen as its parameter and set on the view model
        // before it is returned, because Continue, ShowError and CopyId call it.
        val navigation: PasswordCardCallbacks by inject { parametersOf(this) }
        koinViewModel.navigation=navigation
        return koinViewModel
    }

    @Composable
    override fun renderBody() {}

    @Composable
    override fun renderContent(viewModel: CardRequestHomeViewModel) {
        Screen(viewModel)
    }

    override fun onViewModelReady(viewModel: CardRequestHomeViewModel) {
        // Access runs before authentication, and either one may end in ShowError, which dismisses
        // the screen.
        viewModel.dispatcherViewAction(CardRequestHomeViewAction.RequestAccess)
        viewModel.dispatcherViewAction(CardRequestHomeViewAction.RequestAuthentication)
    }

//region Composables
    @Composable
    fun ShowCard(
        fontType: Int,
        onAction: (CardRequestHomeViewAction) -> Unit) {
        ConfirmDialog(
            stringResource(R.string.garnovel_card),
            stringResource(R.string.ask_garnovel_card_on_stores),
            fontType
        ) {
            FindStoresButtonContent(
                onFindStoresClick = onAction
            )
        }
    }

    @Composable
    fun Screen(viewModel: CardRequestHomeViewModel) {
        Form(viewModel.state, action = viewModel::dispatcherViewAction)
    }

    @Composable
    fun DispatchResponsysId(action: (CardRequestHomeViewAction)->Unit) {
        // Dispatches only when a context is present. Because this runs in Form's body, the request
        // repeats on each composition of Form.
        context
            ?.let { decoration ->
                action(CardRequestHomeViewAction.GetResponsysId(decoration))}
    }

    @Composable
    fun Form(state: CardRequestHomeViewState?, action: (CardRequestHomeViewAction)->Unit) {
        if (state!=null) {
            ScreenStateHandler.HandleState(this, state)
        }
        visibleState.value = false
        // The empty handler consumes back presses, so the system back action does not leave this
        // screen.
        BackHandler {}
        DispatchResponsysId(action)
        ShowCard(
            fontType = if (state!=null) state.backgroundImage else R.drawable.img_login_cartao_background,
            onAction = action
        )
    }
//endregion
}
