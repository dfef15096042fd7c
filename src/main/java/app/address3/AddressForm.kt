/*
 * Builds the address entry form from a single AddressScreenParameters object, in this order: an
 * optional header, an optional name, seven fixed address fields, an optional phone and a continue
 * button. AddressForm picks which blocks appear, and AddressInputField draws each field and works
 * out whether it is locked. Each field takes its value, change callback, hint, colors and error
 * text from its AddressScreenInput. The form keeps no state of its own beyond its scroll position.
 */
package app.address3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton

/**
 * The address form: the optional header, the name, the address fields, the optional phone and the
 * continue button, in that order.
 */
@Composable
fun AddressForm(
    parameters: AddressScreenParameters,
    modifier: Modifier = Modifier
) {
    // The scroll modifier comes before the padding, so the 16 dp side margins belong to the
    // scrolled content, not to the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        if (parameters.isHeaderVisible) {
            Text(
                text = parameters.headerScreen.title,
                modifier = Modifier.padding(top = 24.dp),
                style = LocalAppTypography.current.extraBold.size18.copy(color = LocalAppColors.current.neutral.gray1)
            )
            Text(
                text = parameters.headerScreen.subTitle,
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
        if (parameters.isNameVisible) {
            // Name, number and complement pass no AddressField, so only isEditable can lock them;
            // isEnableCheck is never consulted for them.
            AddressInputField(parameters.name, null)
        }
        AddressInputField(parameters.cep, AddressField.CEP)
        AddressInputField(parameters.street, AddressField.ADDRESS)
        AddressInputField(parameters.number, null)
        AddressInputField(parameters.adjunct, null)
        AddressInputField(parameters.neighborhood, AddressField.NEIGHBORHOOD)
        AddressInputField(parameters.city, AddressField.CITY)
        AddressInputField(parameters.region, AddressField.STATE)
        // The value is copied into a local so the null check can smart-cast it. The phone field
        // appears only when it is both flagged visible and non-null.
        val phoneNumber = parameters.phoneNumber
        if (parameters.isPhoneNumberVisible && phoneNumber != null) {
            AddressInputField(phoneNumber, AddressField.PHONE)
        }
        Spacer(modifier = Modifier.height(24.dp))
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            text = parameters.buttonContinue.text,
            enabled = parameters.buttonContinue.isEnable,
            onClick = parameters.buttonContinue.onClick,
            endIcon = null,
            hasIcons = parameters.buttonContinue.isNextButton
        )
    }
}

/**
 * One field of the form. A field is locked when it is not editable, or when its value came from the
 * back end and isEnableCheck finds it filled; a tap on a locked field runs onClickAction.
 */
@Composable
private fun AddressInputField(input: AddressScreenInput, field: AddressField?) {
    // Worked case: a CEP field with isEditable true, isFromBackEnd true and isEnableCheck
    // returning true for CEP is locked. If isEnableCheck is null, null == true is false and the
    // field stays editable. Because field != null is checked first, isEnableCheck is never called
    // for untagged fields.
    val locked = !input.isEditable ||
        (field != null && input.isFromBackEnd && input.isEnableCheck?.invoke(field) == true)
    val style = input.state
    // Null colors in the state fall back to theme grays: gray1 for text and gray3 for borders. The
    // background falls back to transparent.
    val textColor = style.textColor ?: LocalAppColors.current.neutral.gray1
    val borderColor = style.borderColor ?: LocalAppColors.current.neutral.gray3
    Column(modifier = Modifier.padding(top = 16.dp)) {
        Box {
            // A locked field keeps its text color through disabledTextColor, and all three border
            // states share one color, so neither locking nor focus changes how the field looks.
            OutlinedTextField(
                value = input.value,
                onValueChange = input.onChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(style.backgroundColor ?: Color.Transparent, RoundedCornerShape(8.dp)),
                enabled = !locked,
                label = { Text(text = input.hint) },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = textColor,
                    disabledTextColor = textColor,
                    focusedBorderColor = borderColor,
                    unfocusedBorderColor = borderColor,
                    disabledBorderColor = borderColor
                )
            )
            val onClickAction = input.onClickAction
            // Later children of a Box draw on top, so this empty box covers the disabled field and
            // receives the tap. It exists only while the field is locked and has an action.
            if (locked && onClickAction != null) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable { onClickAction() }
                )
            }
        }
        // Error text shows only when the message is non-blank. Its color falls back to gray2, not
        // the field's gray1.
        if (style.errorMessage.isNotBlank()) {
            Text(
                text = style.errorMessage,
                modifier = Modifier.padding(top = 4.dp),
                style = LocalAppTypography.current.regular.size12.copy(color = style.textColor ?: LocalAppColors.current.neutral.gray2)
            )
        }
    }
}
