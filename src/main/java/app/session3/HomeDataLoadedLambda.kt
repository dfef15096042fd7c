/*
 * Copies the loaded card data (available amount, current invoice and blocked flag) into the
 * session's home data, updates two preferences and saves that home data. It then requests customer
 * data. Success goes to ForwardResultLambda; failure goes to LoadErrorLambda, which falls back to
 * the account service.
 */
package app.session3

import android.content.Context
import app.home.model.HomeCardDataModel
import app.onboarding.SaveHomeDataUseCase
import extensions.orFalse

class HomeDataLoadedLambda(
    private val viewModel: SessionViewModel,
    private val context: Context
) : (HomeCardDataModel) -> Unit {

    override fun invoke(it: HomeCardDataModel) {
        viewModel.session.homeData.apply {
            availableAmountModel = it.availableAmountModel
            currentInvoiceModel = it.currentInvoiceModel
            blockedCard = it.blockedCard
            // A missing invoice or a null multipleInvoices value is stored as false.
            viewModel.preferences.putBoolean(
                key = "br.com.garnovel.domain.repository.multipleInvoices",
                value = it.currentInvoiceModel?.multipleInvoices.orFalse()
            )
            viewModel.preferences.putBoolean(key = "br.com.garnovel.RequestHome", value = false)
            // this is the session's home data object that was just updated inside apply.
            viewModel.userSaveUseCase.execute(
                SaveHomeDataUseCase.Params(
                    homeData = this
                )
            )
            viewModel.customerDataUseCase.execute(
                onError = LoadErrorLambda(viewModel, context),
                onSuccess = ForwardResultLambda(viewModel, context)
            )
        }
    }

}
