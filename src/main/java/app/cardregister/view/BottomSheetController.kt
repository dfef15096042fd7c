package app.cardregister.view

/**
 * Navigation of the card register flow: the routes out of the confirm-data and edit-data steps, and
 * the choice of flow by the card result.
 */
interface BottomSheetController {

    fun navigateEditDataToRequestSent()

    fun navigateConfirmDataToInformBasics()

    fun navigateConfirmDataToSelectDocument()

    fun navigateToCardRequestHome()

    fun navigateConfirmDataToPhoneNumber()

    fun navigateConfirmDataToInformCep()

    fun navigateToSelectDocument()

    fun navigateConfirmDataToIncomeData()

    fun navigateConfirmDataToRequestSent()

    fun handleCardResult(
        onCardRegister: () -> Unit,
        onCardResendRequest: () -> Unit,
        onCardRequestAdapted: () -> Unit
    )

    fun navigateConfirmDataToExpireDate()
}
