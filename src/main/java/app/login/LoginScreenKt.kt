/*
 * Draws a login screen that collects a password, with an optional header, tag and actions
 * controlled by showRenraVo and hideActions, and reports typing and button presses through
 * callbacks. LoginContent owns the password state and passes its value, plus a change callback
 * that wraps it, down to RenraVoSection, which draws the password field. Each keystroke updates
 * that local state first and then forwards the text to onInputChanged. The enter button reads the
 * same state when tapped and hands it to onLoginPress, and it is enabled only once six or more
 * characters are typed.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import ui.scaffold.GarnovelColumn
import ui.tag.TagModel
import ui.tag.TagModelView
import app.ui.button.Button
import app.ui.button.ButtonModel
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import app.theme.BrushToken
import app.theme.SizeToken
import app.ui.textfield.TextFieldDispatch
import app.ui.textfield2.TextFieldType
import app.ui.textfield2.TextFieldModel
import app.components.ErrorMessageState
import app.ui.compose.Separator

@Composable
fun LoginContent(
    showRenraVo: Boolean,
    cpf: String,
    state: ErrorMessageState,
    onInputChanged: (String) -> Unit,
    onEnterOtherAccountPress: () -> Unit,
    onForgotPasswordPress: () -> Unit,
    onLoginPress: (String) -> Unit,
    hideActions: Boolean = false
) {
    // rememberSaveable keeps the typed password across recompositions and configuration changes,
    // starting empty through EmptyStateInitializer; this one state is both what the field shows
    // and what is sent on login.
    val passwordState = rememberSaveable(init = EmptyStateInitializer)
    // Read once here so the scroll area's tap handler and the text field clear the same focus.
    val focusManager = LocalFocusManager.current
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // weight(1f) gives this scrolling area the height left after the separator and enter
        // button, so those two stay fixed at the bottom of the outer Column.
        GarnovelColumn(
            // Tapping outside the input field clears the focus
            Modifier.weight(1f)
                .verticalScroll(rememberScrollState())
                .clickable { focusManager.clearFocus() }
                .padding(bottom = 8.dp),
            Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            // The header appears only in showRenraVo mode with actions shown; the locker image
            // below is its counterpart when showRenraVo is false, and with hideActions neither is
            // drawn.
            if(!hideActions && showRenraVo) FrontageHeader()
            Spacer(Modifier.weight(1f))
            if(!hideActions && !showRenraVo) Image(
                painter = painterResource(R.drawable.medium_security_locker),
                contentDescription = null,
            )
            // The remembered lambda writes passwordState before calling onInputChanged, so the
            // field and the enter button see the new text whatever the caller does; it is rebuilt
            // only when passwordState or onInputChanged changes.
            RenraVoSection(
                showRenraVo,
                cpf,
                state,
                remember(passwordState, onInputChanged) {
                    { value: String -> passwordState.value = value; onInputChanged(value) }
                },
                passwordState.value,
                focusManager,
            )
            // Forgot-password is offered in both modes but removed entirely when hideActions is
            // true.
            if(!hideActions) Button(
                ButtonModel(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.forgot_password_button),
                    enabled = true,
                    onClick = remember(onForgotPasswordPress) { { onForgotPasswordPress() } },
                    buttonTypeState = BrushToken.EmptyBrush(),
                    sizeState = SizeToken.Large,
                    isMaxWidth = true,
                    showIconPadding = false
                )
            )
            Spacer(Modifier.weight(1f))
            // Switching to another account is only offered in showRenraVo mode with actions shown.
            if(!hideActions && showRenraVo) Button(
                ButtonModel(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = stringResource(R.string.login_with_other_account),
                    enabled = true,
                    onClick = remember(onEnterOtherAccountPress) { { onEnterOtherAccountPress() } },
                    buttonTypeState = BrushToken.GradientBrush(null),
                    sizeState = SizeToken.Large,
                    isMaxWidth = true,
                    showIconPadding = false
                )
            )
        }
        // The enter button below sits outside the scroll area and stays visible even when
        // hideActions is true.
        if (showRenraVo) Separator()
        // Enabled from six characters on: "12345" leaves it disabled, "123456" enables it; the
        // click reads passwordState at tap time, not at composition.
        Button(
            ButtonModel(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.enter),
                enabled = passwordState.value.length >= 6,
                onClick = remember(onLoginPress, passwordState) { { onLoginPress(passwordState.value) } },
                buttonTypeState = BrushToken.SolidBrush(),
                sizeState = SizeToken.Large,
                isMaxWidth = true,
                showIconPadding = false
            )
        )
    }
}

/**
 * Stacks a 120 dp band in the primary colour behind a full-width, cropped image pushed 16 dp down,
 * so the image overlaps the band.
 */
@Composable
fun FrontageHeader() {
    Box {
        Box(
            Modifier.height(120.dp).fillMaxWidth().background(LocalAppColors.current.primary.medium)
        )
        Image(
            painter = painterResource(R.drawable.big_garnovel_garnovel_frontage),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp).align(Alignment.TopCenter).fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Holds no state of its own: the password text and its change callback come from the caller, which
 * keeps the value.
 */
@Composable
fun RenraVoSection(
    showRenraVo: Boolean,
    cpf: String,
    state: ErrorMessageState,
    onInputChanged: (String) -> Unit,
    password: String,
    focusManager: FocusManager,
) {
    if (showRenraVo) {
        // Only the first three characters of cpf are formatted into the cpf_mask string, or fewer
        // if cpf is shorter.
        TagModelView(
            model = TagModel(
                text = stringResource(R.string.cpf_mask, cpf.take(3)),
                textColor = LocalAppColors.current.neutral.darkest,
                backgroundColor = LocalAppColors.current.one.tone4,
                textStyle = LocalAppTypography.current.body.regular
            ),
        )
    }
    Text(
        text = stringResource(R.string.password_digital_for_app),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.body.bold.copy(color = LocalAppColors.current.primary.dark)
    )
    if (showRenraVo) {
        Spacer(Modifier.height(16.dp))
        // The three resources are joined in order with nothing between them, so any spacing must
        // be inside the strings.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.inform_digital_password))
                append(stringResource(R.string.inform_digital_password_bold))
                append(stringResource(R.string.inform_digital_password_complement))
            },
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.caption.regular.copy(color = LocalAppColors.current.neutral.medium)
        )
    }
    // The field shows the caller's password as a password-type input, takes its error display from
    // state, and turns off the helper tag and message.
    TextFieldDispatch(
        TextFieldModel(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            value = password,
            onValueChanged = remember(onInputChanged) { { value: String -> onInputChanged(value) } },
            state = state,
            hint = stringResource(R.string.digital_password_hint),
            showHelperTag = false,
            textFieldType = TextFieldType.Password,
            showHelperMessage = false,
            focusManager = focusManager
        )
    )
}
