/*
 * Shows a dialog that asks for the site password and submits it through the view model.
 * renderHeader composes the form and a result observer. The form keeps the typed text in saveable
 * Compose state, and ColumnContentRenderer lays out Header and PasswordField from that state. The
 * view model's password resource is read in three places: it styles the field as an error, it
 * hides the injected component on a true success, and it is reset with postNeutral when the view
 * is destroyed.
 */
package br.com.garnovel.feature_my_account.confirm_site_password

import app.forms.PasswordField
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui3.ArrowActionButton
import app.nav.callbacks.VisibilityCallbacks
import com.artech.eaplic.garnovel.R
import app.confirmpassword.ConfirmPasswordViewModel
import app.confirmpassword.PasswordSubmitAction
import app.forms.FieldState
import app.permission.DialogScaffold
import base.ResourceObserver
import org.koin.android.ext.android.inject
import app.home.Resource
import ui.scaffold.Scaffold
import org.koin.core.parameter.parametersOf
import app.fragments.postNeutral
import app.theme2.AppColorsLocal
import theme.AppFonts
import app.theme2.AppTypographyLocal

class ConfirmSitePasswordFragment : DialogScaffold() {

    /**
     * Scoped to this fragment; it is internal so the renderer and the change listener in this
     * package can read its password state.
     */
    internal val viewModel: ConfirmPasswordViewModel by viewModels()

    /**
     * Koin builds this with the fragment as its parameter; here it is used only to hide itself
     * after a successful submit.
     */
    private val component: VisibilityCallbacks by inject { parametersOf(this) }

    /**
     * The viewModel property already produces a JVM getter named getViewModel, so this function
     * needs another JVM name to avoid a platform declaration clash.
     */
    @JvmName("viewModelOf")
    internal fun getViewModel(): ConfirmPasswordViewModel = viewModel

    @Composable
    override fun renderBody() {
        // No close button is shown, so the dialog is left through the form rather than dismissed
        // directly.
        ShowDialog(
            title = stringResource(R.string.confirm_password_for_app),
            subtitle = stringResource(R.string.update_password_subtitle),
            showCloseButton = false
        )
    }

    @Composable
    override fun renderHeader() {
        // Form draws the inputs; Dialog adds no layout and only reacts to the submit result.
        Form()
        Dialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the shared result after the view is gone, so a recreated view starts neutral
        // rather than replaying the last error or success.
        viewModel.getPasswordState().postNeutral()
    }

    @Composable
    private fun Form() {
        // Starts empty, which keeps the continue button disabled, and survives configuration
        // changes because it is saveable.
        val password = rememberSaveable { mutableStateOf("") }
        // The inner scaffold takes the remaining height and scrolls, while ContinueButton sits
        // outside it and stays below the scrolling area.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            content = {
                Scaffold(
                    modifier = Modifier
                        .weight(1f, true)
                        .verticalScroll(rememberScrollState()),
                    content = {
                        ColumnContentRenderer(this@ConfirmSitePasswordFragment, password)
                    }
                )
                ContinueButton(password.value)
            }
        )
    }

    // Hides the component once the password update succeeds.
    @Composable
    private fun Dialog() {
        // Only a response of exactly true hides the component; null or false leaves it visible.
        ResourceObserver.Observe(
            this,
            viewModel.getPasswordState().value,
            onSuccess = { response: Boolean? ->
                if (response == true) {
                    component.setVisible(false)
                }
            },
            showLoading = false,
            showError = false
        )
    }

    @Composable
    internal fun Header() {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.site_password_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.heading.copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The description is built from three string resources, and only the middle one is set in
        // the bold font.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.site_password_description_first))
                withStyle(SpanStyle(fontFamily = AppFonts.bold)) {
                    append(stringResource(R.string.site_password_description_second))
                }
                append(stringResource(R.string.site_password_description_third))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    internal fun PasswordField(
        password: String, passwordResource: Resource<Boolean>, onChange: (String) -> Unit,
    ) {
        val onValueChange = remember(onChange) { { value: String -> onChange(value) } }
        // Maps the password request state to the field style.
        val fieldState = ResourceObserver.Observe(
            this,
            passwordResource,
            onSuccess = { FieldState.Default },
            onError = { FieldState.Error.apply { message = it?.message.orEmpty() } },
            showLoading = false,
            showError = false
        )
        // A neutral state gives null from Observe and falls back to the default state, like
        // success.
        PasswordField(
            value = password,
            onValueChange = onValueChange,
            state = fieldState ?: FieldState.Default,
            label = stringResource(id = R.string.password_for_app),
        )
    }

    @Composable
    internal fun ContinueButton(password: String) {
        Spacer(modifier = Modifier.height(24.dp))
        ArrowActionButton(
            text = stringResource(R.string.continue_button),
            enabled = password.length >= 6,
            onClick = {
                if(password.length >= 6){
                    // The action gets the fragment and the current text and runs at once; its
                    // result comes back through the view model's password state.
                    PasswordSubmitAction(this, password).invoke()
                }
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
