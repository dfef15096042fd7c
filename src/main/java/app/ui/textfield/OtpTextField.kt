/*
 * Renders a one-time-code entry as a row of fixed-size digit boxes laid over a BasicTextField
 * whose own text is never drawn. OtpTextField reads the digit count from the PinMask and passes
 * everything to OtpBasicField. OtpBasicField keeps the field bound to the caller's otpText and
 * reports each accepted edit with a completion flag. It draws one OtpDigit per slot and, for a
 * Char mask, a trailing icon whose clicks flip the shared masking state through visibilityToggle.
 * A non-empty pinState.message adds a tag under the row, and pinState.color tints every box
 * border.
 */
package app.ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import pin.PinMask
import pin.PinState
import ui.tag.TagModelView
import ui.tag.TagModel
import ui.theme.BorderLocals.LocalBorderWidth
import theme.LocalCustomColors
import theme.LocalTypography

/**
 * Callers must hold otpText themselves and write back the string passed to onOtpTextChange,
 * because the field keeps no text of its own.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    onOtpTextChange: (String, Boolean) -> Unit,
    pinState: PinState = PinState.Default,
    visibility: PinMask = PinMask.Default(0)
) {
    // The number of digits comes from the mask
    val length = when (visibility) {
        is PinMask.Char -> visibility.length
        is PinMask.Default -> visibility.length
    }
    OtpBasicField( modifier, otpText, length, onOtpTextChange, pinState, visibility)
}

@Composable
fun OtpBasicField(modifier: Modifier = Modifier,
                  otpText: String,
                  length: Int,
                  onOtpTextChange: (String, Boolean) -> Unit,
                  pinState: PinState = PinState.Default,
                  visibility: PinMask = PinMask.Default(0)) {
    // Passed to each OtpDigit as masked, so a Char mask starts with digits hidden; it is
    // remembered without keys and is not reset if visibility changes later.
    val visibleState = remember { mutableStateOf(visibility is PinMask.Char) }
    val iconState = remember { mutableStateOf(R.drawable.ic_line_visibility_off) }

    // Keyed on length and the callback, so a new limit or listener yields a fresh lambda. An edit
    // longer than length is dropped with no callback, and since the value is rebuilt from otpText
    // the extra digit vanishes.
    val onValueChange: (TextFieldValue) -> Unit = remember(length, onOtpTextChange) {
        { value ->
            if (value.text.length <= length) {
                // The flag reports completion: with length 4, "123" gives false and "1234" gives
                // true, while "12345" never reaches this call.
                onOtpTextChange(value.text, value.text.length == length)
            }
        }
    }

    // The caret is set after the last character on every composition, so typing always appends and
    // backspace removes the final digit.
    BasicTextField(
        value = TextFieldValue(otpText, TextRange(otpText.length)),
        onValueChange = onValueChange,
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        // The digits are drawn by OtpDigit; the inner text field itself is not shown
        decorationBox = {
            val isMasked = visibility is PinMask.Char
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leading space appears only when the trailing toggle icon is drawn too.
                    if (isMasked) {
                        Spacer(Modifier.width(18.dp))
                    }
                    // One box per slot with 8.dp between neighbours: length 4 gives four boxes and
                    // three spacers.
                    for (i in 0 until length) {
                        OtpDigit(i, otpText, pinState, visibleState.value)

                        if (i < length - 1) {
                            Spacer(Modifier.width(8.dp))
                        }
                    }
                    if (isMasked) {
                        Icon(
                            painter = painterResource(iconState.value),
                            contentDescription = null,
                            modifier = Modifier
                                .visibilityToggle(visibleState, iconState)
                                .padding(start = 8.dp),
                            tint = Color.Unspecified
                        )
                    }
                }

                // The feedback tag shows only for a non-empty message and gets end padding under a
                // Char mask.
                if (pinState.message.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    TagModelView(
                        TagModel(
                            text = pinState.message,
                            backgroundColor = LocalCustomColors.current.feedback.background,
                            textColor = LocalCustomColors.current.feedback.content,
                            textStyle = LocalTypography.current.body.regular,
                            modifier = if (isMasked) Modifier.padding(end = 8.dp) else Modifier
                        )
                    )
                }
            }
        }
    )
}

@Composable
fun OtpDigit(
    index: Int,
    text: String,
    pinState: PinState = PinState.Default,
    masked: Boolean = false
) {
    // The checks run in order: the slot just after the typed text shows "_", later slots stay
    // blank, and only then is text[index] read, so it is never out of range. With text "12" and
    // four slots the boxes show "1", "2", "_", ""; when the text fills every slot no "_" appears.
    val number = when {
        index == text.length -> "_"
        index > text.length -> ""
        // Masked slots show "*" in place of the typed digit.
        masked -> "*"
        else -> text[index].toString()
    }

    Box(
        modifier = Modifier
            .height(56.dp)
            .width(44.dp)
            .border(LocalBorderWidth.current.widthDefault, pinState.color, RoundedCornerShape(4.dp))
            .background(Color.White, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ){
        // The inner text has its own light-gray border, with 16.dp top padding when masked and
        // 8.dp otherwise.
        Text(
            text = number,
            modifier = Modifier
                .border(LocalBorderWidth.current.widthDefault, Color.LightGray, RoundedCornerShape(4.dp))
                .height(56.dp)
                .fillMaxWidth()
                .padding(top = if (masked) 16.dp else 8.dp),
            color = LocalCustomColors.current.textColors.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.body.regular
        )
    }
}
