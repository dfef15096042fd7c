/*
 * Presents a full-screen confirmation dialog that lets the user keep or delete their account.
 * renderHeader observes the view model's uiState and draws the body, and renderBody supplies the
 * dialog frame. Tapping delete opens a DeleteAccountDialog sheet, and only that sheet's onLogout
 * starts deleteAccount. deleteAccount posts loading and runs the session use case, passing the
 * result to ReportDeleteFailure or ConfirmedHandler. ObserveState reacts to the resulting uiState
 * by calling presenter.onSelect. The fragment shares the bottomSheet field and the view model's
 * uiState across these steps, and onDestroyView resets both.
 */
package br.com.garnovel.feature_card.my_account

import account.ui.AccountViewModel
import account.ui.ConfirmedHandler
import account.ui.ReportDeleteFailure
import account.ui.DeleteAccountDialog
import app.ui3.ActionButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import app.fragments.postLoading
import app.theme.ColorToken
import base.ResourceObserver
import card.callbacks.ActionListener
import com.artech.eaplic.garnovel.R
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui3.PrimaryButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography
import app.theme2.RegularTypography

class DeleteMyAccountConfirmationFragment : DialogScaffold() {
    /**
     * Koin resolves the presenter with this fragment as its parameter. Its onStop runs on keep and
     * close, and its onSelect runs on a successful uiState.
     */
    private val presenter: ActionListener by inject { parametersOf(this) }

    /**
     * Holds the sheet while it is open, and null means no sheet exists. The sheet's own dismiss
     * callback and onDestroyView both clear it, so the next delete tap builds a fresh sheet.
     */
    internal var bottomSheet: DeleteAccountDialog? = null

    /**
     * The sheet is dismissed allowing state loss because the view may be torn down after state was
     * saved. uiState goes back to neutral because the fragment-scoped view model outlives the
     * view, and a new view would otherwise replay a leftover loading or success state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        viewModel.uiState.postNeutral()
    }

    internal val viewModel: AccountViewModel by viewModels()

    @Composable
    override fun renderHeader() {
        // Reads uiState on each recomposition of the header, so a change posted by deleteAccount
        // redraws the screen and reaches the observer.
        ObserveState()

        Body()

        // The key never changes, so the screen view is tracked once per entry into composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            trackScreenView("delete_acc_confirm")
        }
    }

    @Composable
    fun BulletPoint(description: String, emphasis: String = "") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_solid_close_circle_04),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontFamily = RegularTypography.fontFamily
                        )
                    ) {
                        append(description)
                    }
                    // A separating space is added only when there is emphasis. For example, the
                    // first two bullets pass no emphasis and so end without a trailing space.
                    if (emphasis.isNotEmpty()) {
                        append(" ")
                    }
                    withStyle(
                        SpanStyle(
                            fontFamily = BoldTypography.fontFamily
                        )
                    ) {
                        append(emphasis)
                    }
                },
                modifier = Modifier
                    .padding(start = 8.dp),
                style = AppTypographyLocal.LocalAppTypography.current.regular.size12.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.dark
                )
            )
        }
    }

    @Composable
    fun Body() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Scrollable content takes the remaining height above the buttons
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 8.dp)
                    .weight(1f)
            ) {
                Image(
                    painter = painterResource(R.drawable.img_sad_face),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 24.dp)
                )
                Text(
                    text = stringResource(R.string.delete_account_confirmation_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.main
                    )
                )
                BulletPoint(
                    stringResource(R.string.delete_account_confirmation_first)
                )

                Spacer(modifier = Modifier.height(24.dp))

                BulletPoint(
                    stringResource(R.string.delete_account_confirmation_second)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // This is the only bullet with a bold tail, passed as the second argument.
                BulletPoint(
                    stringResource(R.string.delete_account_confirmation_third),
                    stringResource(R.string.delete_account_confirmation_third_bold)
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            ActionButtons()
        }
    }

    @Composable
    override fun renderBody() {
        // The second argument only tracks the back action. Close also tracks and then leaves
        // through the presenter.
        // Back and close both track their click; leaving goes back to the profile.
        ShowDialog(
            title = stringResource(R.string.delete_account),
            showCloseButton = true,
            dismissible = true,
            onDismiss = {
                trackButtonClick("delete_acc_confirm", "close")
                presenter.onStop()
            }
        )
    }

    @Composable
    fun ActionButtons() {
        // The keep button is tracked as "cancel" and leaves through presenter.onStop without
        // touching the view model.
        PrimaryButton(
            text = stringResource(R.string.keep_my_account),
            modifier = Modifier
                .padding(bottom = 16.dp),
            onClick = {
                trackButtonClick("delete_acc_confirm", "cancel")
                presenter.onStop()
            }
        )

        ActionButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.delete_account),
            enabled = true,
            onClick = {
                trackButtonClick("delete_acc_confirm", "exclude")
                if (bottomSheet == null) {
                    bottomSheet = DeleteAccountDialog().apply {
                        // Deletion starts only from the sheet's confirm action, never directly
                        // from this button.
                        onLogout = { deleteAccount() }
                        // Clearing the field when the sheet closes lets a later tap build and wire
                        // a new sheet.
                        onDismissCallback = { bottomSheet = null }
                    }
                }
                bottomSheet?.showDialogOnce(this)
            },
            // The secondary look: light background, brand-coloured text.
            color = AppColorsLocal.LocalAppColors.current.primary.main,
            backgroundColor = ColorToken.Text()
        )

    }

    // Leaves the screen once the account deletion succeeds
    @Composable
    fun ObserveState() {
        // Passes the current uiState value, so each recomposition hands the observer the latest
        // state.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.uiState.value,
            onSuccess = { presenter.onSelect() }
        )
    }

    /**
     * Deletes the account: the user check (GetUserUseCase) starts the chain of account.ui
     * handlers (confirm, register flow, delete user, clear card data, observe data), which ends
     * in uiState.
     */
    private fun deleteAccount() {
        // Loading is posted before the call starts, so the observer already sees it while the use
        // case runs.
        viewModel.uiState.postLoading()
        // The success value is compared with true, so both null and false reach ConfirmedHandler
        // as false. For example, a null result runs the handler with false.
        viewModel.userSessionLazy.value.execute(
            onError = ReportDeleteFailure(viewModel),
            onSuccess = { confirmed -> ConfirmedHandler(viewModel).invoke(confirmed == true) }
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
