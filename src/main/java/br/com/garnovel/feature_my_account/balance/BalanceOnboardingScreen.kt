/*
 * Shows an onboarding page for the balance feature: a title, two descriptions, three illustrated
 * rows and a confirm button, all in one vertically scrolling column. The screen uses
 * BalanceExtractViewModel, which createViewModel gets from Koin and gives a LifecycleCallbacks
 * navigation object before returning it. renderContent reads the view model's state and passes it
 * to ScreenContent, along with the view model's dispatch as the action callback. As a result, the
 * confirm button reaches the view model as BalanceAction.CloseAction. When the state is non-null,
 * ScreenContent also hands it to ScreenStateHandler before drawing the column.
 */
package br.com.garnovel.feature_my_account.balance

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import app.navbar.backButton
import app.nav.callbacks.LifecycleCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import app.balance2.BalanceViewState

class BalanceOnboardingScreen : BasePermissionScreen<BalanceExtractViewModel>() {

    @Composable
    override fun renderBody() {
        // The body is only a back button, and its click pops the back stack through the fragment's
        // navigation controller.
        backButton({ findNavController().navigateUp() })
    }

    @Composable
    override fun renderContent(viewModel: BalanceExtractViewModel) {
        ViewModelContent(viewModel = viewModel)
    }

    @Composable
    override fun createViewModel(): BalanceExtractViewModel {
        val viewModel = koinViewModel<BalanceExtractViewModel>()

        // parametersOf(this) passes this screen to the Koin definition. Because `by inject` is
        // lazy, the lookup happens when navigation is read on the next line.
        val navigation: LifecycleCallbacks by inject { parametersOf(this) }
        // Because createViewModel is composable, this assignment runs again on each recomposition
        // of it, on whatever instance koinViewModel returns.
        viewModel.navigation = navigation

        return viewModel
    }

    /**
     * No extra setup is needed once the view model is ready, so this is a no-op returning Unit.
     */
    override fun onViewModelReady(viewModel: BalanceExtractViewModel) = Unit

    @Composable
    fun ViewModelContent(viewModel: BalanceExtractViewModel) {
        val state = viewModel.state
        ScreenContent(
            state = state,
            onAction = viewModel::dispatch
        )
    }

    /**
     * One explanation row: an 80 dp icon and then bold gray text, inside 16 dp padding with an
     * extra 8 dp spacer before the icon. showFirstDivide defaults to true.
     */
    @Composable
    fun BalanceItem(
        @DrawableRes icon: Int,
        @StringRes text: Int,
        showFirstDivide: Boolean = true
    ) {
        val mediumSpacer = 16.dp
        val smallSpacer = 8.dp
        Row(
            modifier = Modifier.fillMaxWidth().padding(mediumSpacer),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(smallSpacer))
            Image(
                painter = painterResource(icon),
                contentDescription = stringResource(R.string.balance_onboarding_content_description),
                modifier = Modifier.size(80.dp)
            )

            Spacer(Modifier.width(mediumSpacer))
            Text(
                text = stringResource(text),
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                )
            )
        }
        // The divider is emitted after the Row, so in the caller's Column it sits under the row,
        // inset 24 dp on each side and 1 dp thick.
        if (showFirstDivide) {
            Divider(
                modifier = Modifier.padding(
                    horizontal = 24.dp
                ),
                color = AppColorsLocal.LocalAppColors.current.primary.dark,
                thickness = 1.dp,
            )
        }

    }

    @Composable
    fun ItemsList() {
        // The three rows go straight into the caller's Column. Only the last one passes
        // showFirstDivide = false, so two dividers separate the rows and none follows the list.
        BalanceItem(
            icon = R.drawable.small_neutral_gift_card_balance,
            text = R.string.balance_onboarding_first_item
        )

        BalanceItem(
            icon = R.drawable.medium_shopping_box,
            text = R.string.balance_onboarding_second_item
        )

        BalanceItem(
            icon = R.drawable.small_neutral_mobile_money,
            text = R.string.balance_onboarding_third_item,
            showFirstDivide = false
        )
    }

    /**
     * A title followed by two centered descriptions. The second description keeps the same 24 dp
     * horizontal inset and adds 24 dp of top padding.
     */
    @Composable
    fun HeaderText() {
        Text(
            text = stringResource(R.string.balance_onboarding_title),
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.lightest
            )
        )

        Text(
            text = stringResource(R.string.balance_onboarding_first_description),
            modifier = Modifier.padding(
                horizontal = 24.dp
            ),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.gray2
            )
        )

        Text(
            text = stringResource(R.string.balance_onboarding_second_description),
            modifier = Modifier.padding(
                horizontal = 24.dp
            ).padding(
                top = 24.dp
            ),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.gray2
            )
        )
    }

    @Composable
    fun ScreenContent(
        state: BalanceViewState?,
        onAction: (BalanceAction) -> Unit,
    ) {
        // When state is null, no state handling runs and only the static layout below is drawn.
        if (state != null) {
            ScreenStateHandler.HandleState(this, state, {}, null, null, null, false)
        }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderText()
            ItemsList()
            Spacer(Modifier.weight(1f))
            // The button is always enabled. Each click sends BalanceAction.CloseAction through
            // onAction, which renderContent wires to the view model's dispatch.
            ActionButton(
                text = stringResource(R.string.understood),
                enabled = true,
                onClick = { onAction(BalanceAction.CloseAction) },
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                )
            )
        }
    }

}
