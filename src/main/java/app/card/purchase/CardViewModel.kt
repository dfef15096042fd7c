package app.card.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.liveDataDelegate
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import payment.PaymentConfirmationViaQrCodeUseCase

class CardViewModel : ViewModel(), KoinComponent {
    // The use case is resolved with this ViewModel's coroutine scope as its parameter
    private val paymentUseCase by inject<PaymentConfirmationViaQrCodeUseCase> { parametersOf(viewModelScope) }

    /**
     * Nullable so it can hold nothing before a response. PostSuccessLambda and PostErrorLambda
     * both post into it.
     */
    val items by liveDataDelegate<PaymentConfirmationViaQRCodeResponseModel>()
}
