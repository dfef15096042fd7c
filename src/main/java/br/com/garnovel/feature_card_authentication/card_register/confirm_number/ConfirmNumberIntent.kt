/*
 * Defines the closed set of requests the confirm-number screen sends to its store. Each subclass
 * carries only what one request needs, such as the typed code, the screen, a saved timer value,
 * SMS data or UI callbacks. Because the class is sealed, a `when` over it can cover every case
 * without an else branch.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.home.ViewCallbacks
import pin.PinState
import sms.SendSmsDataModel

sealed class ConfirmNumberIntent {

    data class ValidateCode(
        val code: String,
    ) : ConfirmNumberIntent()

    data class InitTimer(
        val screen: ConfirmNumberScreen,
    ) : ConfirmNumberIntent()

    /**
     * valueSaved defaults to null, so the countdown can be requested without a previously saved
     * time.
     */
    data class CountdownToResend(
        val valueSaved: Long? = null,
    ) : ConfirmNumberIntent()

    /**
     * Equality of this data class also compares onButtonPressed, and two separately created
     * lambdas are not equal.
     */
    data class ShowChangeNumberBottomSheet(
        val screen: ConfirmNumberScreen,
        val onButtonPressed: () -> Unit,
        val title: String,
        val textInformation: String,
        val buttonText: String
    ) : ConfirmNumberIntent()

    data class ChangePinInputText(
        val text: String,
    ) : ConfirmNumberIntent()

    data class ChangePinState(
        val state: PinState
    ) : ConfirmNumberIntent()

    data class ChangeTitle(
        val title: String,
    ) : ConfirmNumberIntent()

    data class ConfirmNumberContinue(
        val screen: ConfirmNumberScreen,
    ) : ConfirmNumberIntent()

    data class GetArguments(
        val screen: ConfirmNumberScreen,
    ) : ConfirmNumberIntent()

    /**
     * Start, Resume, Dismiss and Retry carry no data, so each is a single object compared by
     * identity.
     */
    object Start : ConfirmNumberIntent()

    object Resume : ConfirmNumberIntent()

    object Dismiss : ConfirmNumberIntent()

    data class ResendSms(
        val screen: ConfirmNumberScreen
    ) : ConfirmNumberIntent()

    data class SaveCurrentSmsTimerTime(
        val currentTime: Long,
    ) : ConfirmNumberIntent()

    data class GetTopBarData(val baseNavigation: ViewCallbacks, val title: String) : ConfirmNumberIntent()

    /**
     * ContinueIfCodeCompleteAction builds this from the stored SMS model's guid and the pin text
     * once that text has six characters.
     */
    data class PostCommunicationValidSms(val guid: String, val code: String) : ConfirmNumberIntent()

    data class TimerState(val screen: ConfirmNumberScreen, val context: Context, val color: Color) : ConfirmNumberIntent()

    data class ContinueClick(val screen: ConfirmNumberScreen, val smsModel: SendSmsDataModel) : ConfirmNumberIntent()

    object Retry : ConfirmNumberIntent()
}
