package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code

/**
 * What GarveZaScreen sends to GarveZaViewModel.dispatch.
 */
sealed class GarveZaAction {
    /** Loads the registered phones and e-mails (sent while the state holds no contact model). */
    object FetchContactsAction : GarveZaAction()
    /** Sent on every creation, after the arguments were read. */
    object ScreenStartedAction : GarveZaAction()
    data class UpdateRadioButton(val itemSelected: String) : GarveZaAction()
    data class UpdateIfIsPhoneSelected(val isPhone: Boolean) : GarveZaAction()
    /** Continue with a phone selected: sends the SMS code. */
    object ContinuePhoneAction : GarveZaAction()
    /** Continue with an e-mail selected: sends the e-mail code. */
    object ContinueAction : GarveZaAction()
    /** "Can't access" link, also sent for a card holder with no phone and no e-mail. */
    object CantAccessButtonClick : GarveZaAction()
    /** The button of the "data not found" section (no card, no contact). */
    object DataNotFoundButtonClick : GarveZaAction()
    object BackAction : GarveZaAction()
    /**
     * Carries the screen so dispatch can read its arguments. With no arguments or no flag, the
     * update-password flag ends up false.
     */
    data class GetArgumentUpdatePassword(val screen: GarveZaScreen) : GarveZaAction()
}
