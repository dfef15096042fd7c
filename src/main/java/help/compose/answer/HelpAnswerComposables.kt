/*
 * Shows a modal bottom sheet that offers customer service from a FAQ answer. HelpAnswerSheet wraps
 * ContactServiceContent in an expanded sheet and passes the button's click label on to
 * postPageClickEvent. Every state change leaves through the action callback as a FaqAnswerAction
 * value. Pressing the button does three things in order: it reports "chat", asks to navigate to
 * the chat for this answer, then hides the sheet.
 */
package help.compose.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.NeutralColors
import ui.theme.TypographyLocal
import garnovel.sheet.showBottomSheet
import app.theme.BrushToken
import app.theme.SizeToken
import app.ui.button.Button
import app.ui.button.ButtonModel
import extensions.orZero
import br.com.garnovel.feature_home.help.answer.FaqAnswerAction
import com.artech.eaplic.garnovel.R

/**
 * The opt-in is needed because the Material modal bottom sheet state API is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HelpAnswerSheet(
    action: (FaqAnswerAction) -> Unit,
    answerId: Int?,
    postPageClickEvent: (String) -> Unit
) {
    // The sheet starts expanded, so it is visible as soon as this composable enters composition,
    // and remember keeps the same state across recompositions.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)
    // On close, only the show flag is cleared through action. No page click event is posted.
    showBottomSheet(
        bottomSheetState = sheetState,
        closeClickEvent = { action.invoke(FaqAnswerAction.UpdateShowBottomSheet(false)) }
    ) {
        // The lambda passes the clicked label unchanged to postPageClickEvent, so the sheet body
        // never holds the event callback itself.
        ContactServiceContent(action, answerId,  {
            postPageClickEvent.invoke(it)
        })
    }
}

@Composable
private fun ContactServiceContent(
    action: (FaqAnswerAction) -> Unit,
    answerId: Int?,
    onChatClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the illustration out of the accessibility tree.
        Image(
            painter = painterResource(id = R.drawable.il_liberty_call_center),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp)
        )
        Text(
            text = stringResource(R.string.bottom_shet_need_service_title),
            textAlign = TextAlign.Center,
            style = TypographyLocal.LocalTypography.current.title.bodyMediumLarge.copy(
                color = NeutralColors.neutralDark
            )
        )
        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = stringResource(R.string.bottom_shet_need_service_sub_title),
            textAlign = TextAlign.Center,
            style = TypographyLocal.LocalTypography.current.body.bodyMedium.copy(
                color = NeutralColors.neutralDark
            )
        )
        // Navigation uses answerId.orZero(), so a null answerId goes out as NavigateToChatFaq(0).
        // The sheet is hidden only after the navigation action has been sent.
        Button(
            ButtonModel(
                modifier = Modifier.padding(top = 40.dp),
                iconLeft = null,
                text = stringResource(R.string.new_want_a_service_),
                onClick = {
                    onChatClick.invoke("chat")
                    action.invoke(FaqAnswerAction.NavigateToChatFaq(answerId.orZero()))
                    action.invoke(FaqAnswerAction.UpdateShowBottomSheet(false))
                },
                sizeState = SizeToken.Large,
                buttonTypeState = BrushToken.SolidBrush(),
                showIconPadding = false
            )
        )
    }
}
