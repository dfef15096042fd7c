/*
 * Mutable screen state bundling home data, profile image, registration, service status and error;
 * only blockedCard is read-only after construction.
 */
package app.home.model

import app.registration.model.RegistrationData
import app.serviceavailability.ServiceStatus

data class CardHomeScreenModel(
    var homeData: HomeDataModel = HomeDataModel(),
    var profileUserImage: String = "",
    var userRegistrationData: RegistrationData? = null,
    var qrCodePaymentEnabled: ServiceStatus? = null,
    val blockedCard: Boolean = false,
    var error : Throwable? = null

)
