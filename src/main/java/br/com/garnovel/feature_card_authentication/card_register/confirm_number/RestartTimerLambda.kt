/*
 * Callback that calls showResendOptions with the captured screen, context and seconds value;
 * ScheduleTimerLambda and StartTimerLambda make the same call.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import android.content.Context

class RestartTimerLambda(
    private val viewModel: ConfirmNumberViewModel,
    private val screen: ConfirmNumberScreen,
    private val context: Context,
    private val seconds: Long,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.showResendOptions(screen, context, androidx.compose.ui.graphics.Color(seconds))
    }
}
