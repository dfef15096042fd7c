/*
 * Shows the confirmation after a rating is sent: a header with a back action, then a card with an
 * icon, a title, a description and one button. The view model comes from Koin, and the screen
 * gives it a Navigator that is injected with the screen itself as a parameter. When
 * onViewModelReady runs, the screen asks the view model to read the physical-store flag from the
 * screen's arguments. That flag sets the button text and the action it sends. Every click goes
 * back through the view model's dispatcherViewAction.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating_success

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.permission.BasePermissionScreen
import app.nav.callbacks.Navigator
import app.rating2.ConfirmRatingSuccessViewState
import app.rating2.TextContent
import app.userbar.Header
import app.ui2.actionCard
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import com.artech.eaplic.garnovel.R

class ConfirmRatingSuccessScreen : BasePermissionScreen<ConfirmRatingSuccessViewModel>() {

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: ConfirmRatingSuccessViewModel) {
        RatingSuccessContent(viewModel)
    }

    @Composable
    override fun createViewModel(): ConfirmRatingSuccessViewModel {
        // Navigation is set right after the view model is obtained, so the actions that call
        // openTerms or openSubscription have a Navigator. parametersOf(this) hands this screen to
        // the Navigator's definition.
        return koinViewModel<ConfirmRatingSuccessViewModel>().also {
            it.navigation = inject<Navigator> { parametersOf(this) }.value
        }
    }

    override fun onViewModelReady(viewModel: ConfirmRatingSuccessViewModel) {
        // The screen passes itself so the view model can read its arguments. Until this runs,
        // isFromPhysicalStore keeps the default from ConfirmRatingSuccessViewState().
        viewModel
            .dispatcherViewAction(ConfirmRatingSuccessViewAction.GetArgumentIsPhysicalStore(this))
    }

    @Composable
    fun RatingSuccessContent(viewModel: ConfirmRatingSuccessViewModel) {
        val state = viewModel.state
        Column {
            // Both children get the same method reference, so every user action goes through the
            // one dispatcher.
            ActionButton(state, viewModel::dispatcherViewAction)
            SuccessMessage(state, viewModel::dispatcherViewAction)
        }
    }


    @Composable
    fun ActionButton(
        state: ConfirmRatingSuccessViewState,
        action: (ConfirmRatingSuccessViewAction) -> Unit
    ) {
        // The header is left out completely while loading, and nothing takes its place.
        if (!state.isLoading) {
            Header(
                title = stringResource(br.com.garnovel.feature_my_account.R.string.product_rating_card_button_text),
                onBackClick = {
                    action(ConfirmRatingSuccessViewAction.DismissAction)
                })
        }
    }


    @Composable
    fun SuccessMessage(
        state: ConfirmRatingSuccessViewState?,
        action: (ConfirmRatingSuccessViewAction) -> Unit
    ) {
        val paragraph = stringResource(br.com.garnovel.feature_my_account.R.string.rating_successfull_title)
        val description = stringResource(br.com.garnovel.feature_my_account.R.string.rating_successfull_description)
        // A null state or a flag that is not true counts as false. The card then uses the
        // non-physical-store text and sends DismissAction.
        val isFromPhysicalStore = state?.isFromPhysicalStore == true

        val buttonTextRes = if (isFromPhysicalStore) {
            br.com.garnovel.feature_my_account.R.string.understood
        } else {
            br.com.garnovel.feature_my_account.R.string.rating_sucessfull_button_title
        }


        actionCard(
            title = paragraph,
            iconRes = R.drawable.medium_neutral_like_mobile,
            content = { TextContent(text = description) },
            onClick = {
                if (isFromPhysicalStore) {
                    action(ConfirmRatingSuccessViewAction.ContinueAction)
                } else {
                    action(ConfirmRatingSuccessViewAction.DismissAction)
                }
            },
            actionButtonTextRes = buttonTextRes
        )
    }

}
