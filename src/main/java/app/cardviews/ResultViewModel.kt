/*
 * Holds the QR-code lookup result: ResultHandler and ErrorHandler post into resultSource, results
 * is that same object, and the use case is injected lazily with viewModelScope.
 */
package app.cardviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.liveDataDelegate
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.transaction.GetDataViaQRCodeModel
import payment.QrCodeUseCase

class ResultViewModel : ViewModel(), KoinComponent {

    internal val qrCodeUseCase: QrCodeUseCase by inject { parametersOf(viewModelScope) }
    val resultSource by liveDataDelegate<GetDataViaQRCodeModel>()
    val results = resultSource
}
