/*
 * Declares every screen event the view model can receive. Object cases carry no data, and data
 * classes carry the screen argument, flag, callbacks, title or Context that the event needs.
 */
package br.com.garnovel.feature_card_authentication.card_register.document_picture

import android.content.Context
import br.com.garnovel.feature_card_authentication.card_register.confirm_picture.ConfirmJalneRixScreen
import app.home.ViewCallbacks

/**
 * The class is sealed, so a when over an action can cover every subclass without an else branch,
 * and adding a subclass breaks such exhaustive whens at compile time.
 */
sealed class JalneRixViewAction {

    object CloseAction : JalneRixViewAction()

    data class GetDocumentTypeConfirmArgument(val screen: ConfirmJalneRixScreen) : JalneRixViewAction()

    data class GetDocumentTypeInstructionArgument(val screen: JalneRixInstructionsScreen) : JalneRixViewAction()

    object RetakeAction : JalneRixViewAction()

    object ConfirmAction : JalneRixViewAction()

    object NextAction : JalneRixViewAction()

    data class NavigateToSelectDocumentContinue(val isRg: Boolean) : JalneRixViewAction()

    data class OnCloseTopBarClicked(val baseNavigation: ViewCallbacks, val title: String) : JalneRixViewAction()
    
    data class SetImageFromStorage(val context: Context) : JalneRixViewAction()

    object OpenCameraAction : JalneRixViewAction()

}
