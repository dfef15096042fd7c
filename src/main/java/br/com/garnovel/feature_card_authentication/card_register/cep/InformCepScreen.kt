/*
 * Draws a screen where the user types a CEP, sees whether it is valid, and continues or asks for
 * help finding it. The screen gets its CepViewModel from Koin, wires a CepRegisterFlowView built
 * with the screen itself as navigation, then sends setup intents once the view model is ready.
 * Rendering flows from ShowScreen to the header, then RenderState, CepSection, CepInput and
 * ActionButtons. Each widget reads only the view model's state and reports user actions back as
 * CepIntent values through dispatcherViewAction, so the state object is the single source for
 * input text, error, title and header data.
 */
package br.com.garnovel.feature_card_authentication.card_register.cep

import app.forms.FieldState
import app.forms.CepField
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.permission.BasePermissionScreen
import base.KeyboardState
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import extensions.orTrue
import app.userbar.Header
import app.cardregister.view.CepRegisterFlowView
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.ui3.ArrowActionButton
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.BoldTypography
import app.util.toIntOrZero
import app.cardregister.callbacks.InformCepViewState

class InformCepScreen : BasePermissionScreen<CepViewModel>() {

    @Composable
    override fun createViewModel() = koinViewModel<CepViewModel>().apply {
        navigation = this@InformCepScreen.inject<CepRegisterFlowView> {
            parametersOf(this@InformCepScreen)
        }.value
    }

    /**
     * Three intents are sent in a fixed order: top bar data with the address title, then the
     * screen arguments, then Dismiss.
     */
    override fun onViewModelReady(viewModel: CepViewModel) {
        viewModel.apply {
            dispatcherViewAction(CepIntent.SetTopBarData(statusViewModel, getString(R.string.address)))
            dispatcherViewAction(CepIntent.GetArguments(screen = this@InformCepScreen))
            // The flow's user is loaded (Dismiss), so that the address found by the CEP is stored on it.
            dispatcherViewAction(CepIntent.Dismiss)
        }
    }

    @Composable
    override fun renderContent(viewModel: CepViewModel) = ShowScreen(viewModel = viewModel)

    @Composable
    override fun renderBody() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs a screen view under the same "check_cep" name that the continue button uses for its
        // click event.
        trackScreenView("check_cep")
    }

    @Composable
    fun ShowScreen(viewModel: CepViewModel) {
        val state = viewModel.state

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This unqualified call resolves to the screen's own CepField member, which draws the
            // header, not to app.forms.CepField.
            CepField(
                title = state.toolbarTitle,
                description = state.progressTitle,
                icon = state.progressPercentage,
                onClose = state.onCloseClicked,
                showCloseButton = state.showCloseButton
            )

            RenderState(state, viewModel::dispatcherViewAction)
        }
    }

    @Composable
    fun CepField(
        @StringRes title: Int,
        @StringRes description: Int,
        @DrawableRes icon: Int,
        onClose: () -> Unit,
        showCloseButton: Boolean
    ) {

        Header(
            title = stringResource(title),
            caption = if (description == 0) "" else stringResource(description),
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() },
            showClose = showCloseButton,
            onCloseClick = { onClose() },
        )
    }

    @Composable
    fun ActionButtons(
        enabled: Boolean,
        onAction: (CepIntent) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextButton(
                text = stringResource(R.string.do_not_know_cep_button),
                modifier = Modifier.padding(top = 8.dp),
                onClick = { onAction(CepIntent.ShowBottomSheet(screen = this@InformCepScreen)) }
            )

            ArrowActionButton(
                text = stringResource(R.string.continue_button),
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 24.dp
                ),
                onClick = {
                    trackButtonClick("check_cep", "continue")
                    onAction(CepIntent.Retry)
                },
                enabled = enabled,
            )
        }
    }

    @Composable
    fun CepInput(
        cep: String,
        title: String,
        comesFromMyAccount: Boolean,
        error: Throwable?,
        onCepChanged: (String) -> Unit
    ) {
        // Hidden while the keyboard is open
        val showBottomSheet = keyboardState?.value?.let {
            it != KeyboardState.Opened
        }.orTrue()

        AnimatedVisibility(
            visible = showBottomSheet,
            content = {
                Spacer(modifier = Modifier.height(24.dp))
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            title,
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.title.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.lightest
            )
        )

        Text(
            if (comesFromMyAccount) {
                buildAnnotatedString {
                    append(stringResource(R.string.inform_cep_subtitle_my_account_password))
                    withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                        append(stringResource(R.string.inform_cep_subtitle_my_account_password_second))
                    }
                    append(stringResource(R.string.inform_cep_subtitle_my_account_password_third))
                }
            } else {
                buildAnnotatedString {
                    append(stringResource(R.string.inform_cep_description))
                }
            },
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(
                color = AppColorsLocal.LocalAppColors.current.neutral.dark
            )
        )

        val inputLabel = if (comesFromMyAccount) {
            stringResource(R.string.inform_cep_input_text_my_account_password)
        } else {
            stringResource(R.string.cep_address_hint_long)
        }

        // Fully qualified so that it reaches the form field and not the screen's CepField header
        // method of the same name.
        app.forms.CepField(
            modifier = Modifier.padding(top = 8.dp),
            value = cep,
            label = inputLabel,
            onValueChange = onCepChanged,
            state = when {
                // Only a value of exactly 9 characters is judged. For example, "1234" stays
                // Default even with an error, while 9 characters give Success with no error and
                // Error otherwise.
                cep.length != 9 -> FieldState.Default
                error == null -> FieldState.Success
                else -> FieldState.Error
            }.apply {
                // The error message is set only for a complete value that has an error. Other
                // cases leave message untouched on the chosen state.
                if (cep.length == 9 && error != null) {
                    message = resources.getString(R.string.error_validation_cep)
                }
            }
        )
    }

    @Composable
    fun CepSection(
        inputCep: String,
        @StringRes title: Int,
        comesFromMyAccount: Boolean,
        error: Throwable?,
        onAction: (CepIntent) -> Unit
    ) {
        // SpaceEvenly with the weighted inner column lets the input area take the leftover height,
        // which keeps the buttons at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                val ifFromMyAccount = stringResource(title)
                CepInput(
                    cep = inputCep,
                    title = ifFromMyAccount,
                    comesFromMyAccount = comesFromMyAccount,
                    error = error,
                    onCepChanged = {
                        onAction(CepIntent.ChangeCep(it))
                        onAction(CepIntent.ValidateCep(it))
                    }
                )
            }

            // The same rule as the field's Success state, so continue is enabled exactly when the
            // field shows success.
            ActionButtons(enabled = error == null && inputCep.length == 9, onAction)
        }
    }


    @Composable
    fun RenderState(
        state: InformCepViewState?,
        action: (CepIntent) -> Unit,
    ) {
        // The shared handler is given the state only when there is one. A null state skips it but
        // still draws the section with default values.
        state?.let { ScreenStateHandler.HandleState(this, it) }

        // Reset is dispatched every time RenderState is composed, before CepSection is built.
        action(CepIntent.Reset)

        // Missing state falls back to an empty CEP, title 0, false for the my-account flag, and no
        // error.
        CepSection(
            inputCep = state?.inputCep.orEmpty(),
            title = state?.title.toIntOrZero(),
            comesFromMyAccount = state?.comesFromMyAccount.orFalse(),
            error = state?.cepError,
            onAction = action
        )
    }
}
