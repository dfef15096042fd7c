package callbacks

/** The address sheet's navigator contract, served to the screens as [card.callbacks.PaymentSheet]. */
typealias AddressNavigator = card.callbacks.PaymentSheet
