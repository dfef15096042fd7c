package app.card.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import payment.PaymentConfirmationViaQrCodeUseCase

class CardViewModel : ViewModel(), KoinComponent {
    // The use case is resolved with this ViewModel's coroutine scope as its parameter
    internal val paymentUseCase by inject<PaymentConfirmationViaQrCodeUseCase> { parametersOf(viewModelScope) }

    /**
     * Neutral before a response, so the screen composes on each post. PostSuccessLambda and
     * PostErrorLambda both post into it.
     */
    val items by initialStateDelegate<PaymentConfirmationViaQRCodeResponseModel>()
}
