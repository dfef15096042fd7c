/*
 * Shows a success card filled from the screen's arguments and sends user actions back to its view
 * model. When the view model is ready, the screen has it load the arguments into state and then
 * check the unlock-card flag. Rendering draws the card from that state. On the continue click it
 * dispatches a navigate-back action with the source fragment and flow.
 */
package br.com.garnovel.feature_card.successful_updated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.StyledContent
import app.ui.TitledContent
import app.permission.BasePermissionScreen
import com.artech.eaplic.garnovel.R
import app.ui2.actionCard
import card.callbacks.StatementView
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui.SuccessfulUpdatedViewState
import app.util.toIntOrZero

class SuccessfulUpdatedScreen : BasePermissionScreen<SuccessfulUpdatedViewModel>() {

    @Composable
    override fun createViewModel(): SuccessfulUpdatedViewModel {
        val viewModel = koinViewModel<SuccessfulUpdatedViewModel>()
        // Resolved with this screen as its parameter and stored on the view model, whose
        // navigate-back and unlock-card branches call it.
        val navigation: StatementView by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: SuccessfulUpdatedViewModel) {
        viewModelContent(viewModel = viewModel)
    }

    override fun onViewModelReady(viewModel: SuccessfulUpdatedViewModel) {
        viewModel.dispatcherViewAction(SuccessfulUpdatedViewAction.GetArguments(this))
        viewModel.dispatcherViewAction(SuccessfulUpdatedViewAction.SetNavigationResult(this))
    }

    @Composable
    fun viewModelContent(viewModel: SuccessfulUpdatedViewModel) {
        val state = viewModel.state
        stateContent(state = state, actions = viewModel::dispatcherViewAction)
    }

    @Composable
    fun stateContent(state: SuccessfulUpdatedViewState?, actions: (SuccessfulUpdatedViewAction) -> Unit) {
        // Keyed on a constant, so the screen view is logged once per entry into composition, using
        // the flow the state holds at that moment.
        LaunchedEffect(key1 = true) {
            trackScreenView("success${state?.flow ?: ""}")
        }

        // Nothing is drawn until the state has an image value.
        if (state?.imageSuccess != null) {
            actionCard(
                title = state.titleSuccess,
                iconRes = state.imageSuccess.toIntOrZero(),
                content = {
                    if (state.flow == "dueDate") {
                        // Parte de vencimento
                        val data = state.descriptionSuccess.split(stringResource(id = R.string.success_due_date_split))
                        // Due-date descriptions are cut at the resource separator: text before the
                        // first cut becomes the title and text after the last cut becomes the
                        // body. With no separator, both show the whole text.
                        val initialText = data.firstOrNull() ?: ""
                        val finalText = data.lastOrNull() ?: ""
                        TitledContent(title = initialText, description = finalText)
                    } else StyledContent(htmlTxt = state.descriptionSuccess)
                },
                onClick = {
                    context?.let {
                        trackButtonClick("success${state.flow}", "continue")
                        // Only reached while the context is non-null. Otherwise the click does
                        // nothing.
                        actions(SuccessfulUpdatedViewAction.NavigateBackToInit(state.sourceFragment, state.flow))
                    }
                },
            )
        }
    }
}
