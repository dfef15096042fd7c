/*
 * Shows the screen where a user picks a reason for cancelling a service and confirms it, backed by
 * a shared CancelServiceViewModel. When the view model is ready, the screen dispatches an
 * argument-reading action and then a reason-loading action for the product type. Each composition
 * reads the view model state: the loading flag, the selected index and the list of id/text pairs.
 * User input goes back to the view model only as CancelServiceAction values, through a
 * handleAction callback passed down the composables.
 */
package br.com.garnovel.feature_my_account.cancellation.reason_service_cancellation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceAction
import br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel
import app.ui3.ActionButton
import app.cancellation.ReasonCancellationModel
import com.artech.eaplic.garnovel.R
import app.permission.BasePermissionScreen
import app.nav.callbacks.CollectionCallbacks
import app.userbar.Header
import base.ScreenStateHandler
import insurance.query.ProductType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.shimmer.SkeletonCard
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import cancelservice.ui.CancelServiceViewState

class ReasonServiceCancellationScreen : BasePermissionScreen<CancelServiceViewModel>() {

    @Composable
    override fun renderBody() {
    }


    @Composable
    override fun renderContent(viewModel: CancelServiceViewModel) {
        renderReasonScreen(viewModel)
    }

    @Composable
    fun renderReasonScreen(viewModel: CancelServiceViewModel) {
        val state = viewModel.state
        Column {
            // Both children get the same handleAction reference, so header and body actions reach
            // one handler.
            renderTopBar(viewModel::handleAction)
            renderScreen(state, viewModel::handleAction)
        }
    }

    /**
     * The order matters: the product type lookup below reads state.serviceType only after the
     * argument action has been dispatched.
     */
    override fun onViewModelReady(viewModel: CancelServiceViewModel) {
        viewModel.handleAction(
            CancelServiceAction.GetArgumentReasonServiceView(this)
        )

        // If no ProductType has a code equal to serviceType, including when it is null,
        // PREMIUM_PROTECTION is used instead.
        viewModel.handleAction(
            CancelServiceAction.GetCancellationReasons(
                ProductType.values().find { it.code == viewModel.state.serviceType }
                    ?: ProductType.PREMIUM_PROTECTION
            )
        )
    }

    @Composable
    override fun createViewModel(): CancelServiceViewModel {
        // The navigation callbacks are injected with this screen as a parameter and set on the
        // view model before it is returned.
        val viewModel = getViewModel<CancelServiceViewModel>()
        val navigation: CollectionCallbacks by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    fun renderReasonButton(index: Int, onConfirm: (Int) -> Unit) {
        // An index of -1 means nothing is selected and disables the button, so onConfirm only gets
        // an index of 0 or more.
        ActionButton(
            text = stringResource(id = R.string.bottom_sheet_button_text),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            enabled = index >= 0,
            onClick = { onConfirm(index) }
        )
    }

    @Composable
    fun renderTopBar(
        onAction: (CancelServiceAction) -> Unit
    ) {
        Header(
            title = stringResource(R.string.cancel_service),
            onBackClick = {
                findNavController().popBackStack()
            },
            onCloseClick = {
                onAction(CancelServiceAction.Close)
            }
        )
    }

    @Composable
    fun renderReasonList(
        modifier: Modifier,
        reasons: List<ReasonCancellationModel>,
        items: List<Pair<Int, String>> = emptyList(),
        onAction: (CancelServiceAction) -> Unit,
        onSelect: (Int) -> Unit,
        selectedIndex: Int
    ) {
        // The reasons parameter is only sent to the view model, and the rows come from items, the
        // id/text pairs from state.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // This dispatch runs each time the lazy list content is built, with whatever reasons
            // the caller passed in.
            onAction(CancelServiceAction.ConvertToGenericList(reasons))
            items(items) { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = item.first == selectedIndex,
                        onClick = { onSelect(item.first) }
                    )
                    Text(text = item.second)
                }
            }

        }
    }

    @Composable
    fun renderTitle() {
        Text(
            text = stringResource(R.string.bottom_sheet_cancellation_reason_title),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            style = LocalAppTypography.current.extraBold.size20.copy(
                color = LocalAppColors.current.primary.lightest,
                textAlign = TextAlign.Center
            )
        )
    }


    @Composable
    fun renderScreen(
        state: CancelServiceViewState?,
        action: (CancelServiceAction) -> Unit
    ) {
        if (state != null) {
            // The state handler runs only when state is non-null and gets a no-op as its last
            // argument.
            ScreenStateHandler.HandleState(this, state, {})
        }
        // A null state or a null itemSelected becomes -1, which the confirm button treats as no
        // selection.
        val index = state?.itemSelected ?: -1
        val reasons = state?.listReasonsCancellationModel ?: emptyList()
        val items = state?.listOfPairs ?: emptyList()
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            renderTitle()
            // While loading, three skeleton cards and a weighted spacer are drawn, but the list
            // below is still composed. The spacer and the list then share the leftover height.
            if (state?.isLoading == true) {
                repeat(3) {
                    SkeletonCard()
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            renderReasonList(
                modifier = Modifier.weight(1f),
                reasons = reasons,
                items = items,
                onAction = action,
                onSelect = { index -> action(CancelServiceAction.UpdateReason(index)) },
                selectedIndex = index
            )


            // Confirming logs the click as "confirm" and then dispatches Refresh. The selected
            // index given to this lambda is not used.
            renderReasonButton(index) {
                logButtonClick("confirm")
                action(CancelServiceAction.Refresh)
            }

        }
    }

}
