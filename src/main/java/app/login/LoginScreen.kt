/*
 * Composes the CPF login form. A weighted, scrollable upper column holds the title, the CPF field
 * and the remember checkbox, and the privacy link and a full-width Continue button sit below it.
 * The CPF text and the remember flag live in saveable state inside this screen. The caller
 * supplies the field's error state and whether Continue is enabled, and receives the values only
 * through the callbacks.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.ErrorMessageState
import app.theme.BrushToken
import app.theme.SizeToken
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.ui.button.Button
import app.ui.button.ButtonModel
import app.ui.textfield.TextFieldDispatch
import app.ui.textfield2.TextFieldModel
import checkbox.Checkbox
import com.artech.eaplic.garnovel.R
import ui.scaffold.GarnovelColumn

/**
 * Access by CPF: the CPF field (every change goes to onCpfInput), "remember my CPF", the privacy
 * policy link and Continue, enabled by onLoginEnabled, which hands the CPF and the remember flag
 * to onNext.
 */
@Composable
fun LoginScreen(
    onCpfInput: (String) -> Unit,
    errorMessageState: ErrorMessageState,
    onLoginEnabled: Boolean,
    onNext: (Pair<String, Boolean>) -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {
    // rememberSaveable keeps the typed CPF in saved instance state, so it survives configuration
    // changes such as rotation.
    val cpf = rememberSaveable(init = EmptyStateInitializer)
    // The flag starts unchecked on first composition and is only read when Continue is clicked.
    val rememberCpf = rememberSaveable { mutableStateOf(false) }
    // The outer column fills the screen. Giving the inner column weight 1f makes it take all the
    // height left after the link and button, so those stay at the bottom.
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // verticalScroll comes after weight, so the weighted height bounds the scroll area.
        // Arrangement.Center centres the form vertically when it fits without scrolling.
        GarnovelColumn(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            Arrangement.Center,
            Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.access_my_app),
                modifier = Modifier.padding(vertical = 16.dp),
                style = LocalAppTypography.current.body.bold.copy(color = LocalAppColors.current.primary.dark)
            )
            // The field shows cpf.value and reports edits through TextInputHandler.
            // KeyboardType.Number only suggests a numeric keyboard and does not by itself reject
            // other characters.
            TextFieldDispatch(
                TextFieldModel(
                    value = cpf.value,
                    onValueChanged = TextInputHandler(cpf, onCpfInput),
                    state = errorMessageState,
                    hint = stringResource(R.string.cpf),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            )
            // Checking the box changes only local state; the caller learns the flag only when
            // Continue is pressed.
            Checkbox(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                checked = rememberCpf.value,
                onCheckedChange = { rememberCpf.value = it },
                content = { Text(stringResource(R.string.remember_cpf)) }
            )
        }
        // The link is outside the scroll area, so it stays visible however long the form grows.
        Text(
            text = stringResource(R.string.policy_privacy_button),
            modifier = Modifier.padding(horizontal = 16.dp).clickable { onPrivacyPolicyClick() },
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.body.bold.copy(color = LocalAppColors.current.primary.dark)
        )
        // The click pairs the current state values, e.g. ("12345678900", true) when the box is
        // checked; enabled depends only on the caller's onLoginEnabled.
        Button(
            ButtonModel(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = onLoginEnabled,
                onClick = { onNext(cpf.value to rememberCpf.value) },
                buttonTypeState = BrushToken.SolidBrush(),
                sizeState = SizeToken.Large,
                isMaxWidth = true,
                showIconPadding = false
            )
        )
    }
}
