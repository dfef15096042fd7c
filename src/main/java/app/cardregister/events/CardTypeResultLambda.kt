/*
 * Posts the card type lookup result to the view model's card type state; a null result is posted
 * as a success, not as an error.
 */
package app.cardregister.events

import app.fragments.postSuccess
import app.serviceavailability.ServiceAvailabilityDataModel

class CardTypeResultLambda(private val viewModel: RenegotiationViewModel): (ServiceAvailabilityDataModel?) -> Unit {
    override fun invoke(cardType: ServiceAvailabilityDataModel?) {

            viewModel.cardTypeState.value.postSuccess(cardType)
    }
}
