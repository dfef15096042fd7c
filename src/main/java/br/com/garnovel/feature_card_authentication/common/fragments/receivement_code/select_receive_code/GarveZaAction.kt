package br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code

sealed class GarveZaAction {
    data class UpdateRadioButton(val itemSelected: String) : GarveZaAction()
    data class UpdateIfIsPhoneSelected(val isPhone: Boolean) : GarveZaAction()
    object SelectSmsAction : GarveZaAction()
    object SelectEmailAction : GarveZaAction()
    object ContinueAction : GarveZaAction()
    object RequestCodeAction : GarveZaAction()
    object BackAction : GarveZaAction()
    object ShowHelpAction : GarveZaAction()
    /**
     * Carries the screen so dispatch can read its arguments. With no arguments or no flag,
     * valueSync ends up false.
     */
    data class GetArgumentUpdatePassword(val screen: GarveZaScreen) : GarveZaAction()
}
