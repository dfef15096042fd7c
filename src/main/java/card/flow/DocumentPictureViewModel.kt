package card.flow

import app.cardregister.view.CepRegisterFlowView
import app.nav.callbacks.Navigator
import base.BaseViewModel
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixViewAction
import jalnerix.JalneRixViewState

/**
 * View model of the document picture screens of the card request: the onboarding, the choice
 * between the documents, the instructions and the confirmation of a picture. navigation is the
 * card register flow's navigator that the screens hand in.
 */
class DocumentPictureViewModel : BaseViewModel<JalneRixViewState, Any>() {

    /** The navigator of the document choice screen. */
    var navigator: Navigator? = null
        private set

    override fun createInitialState(): JalneRixViewState = JalneRixViewState()

    fun setNavigation(navigation: Any) {
        attachNavigation(navigation)
    }

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    override fun dispatcherViewAction(action: Any) {
        when (action) {
            // The screens are opened with the document's type ("CNH_FRONT", ...) as argument.
            is JalneRixViewAction.GetDocumentTypeConfirmArgument -> setState(
                state.copy(documentType = action.screen.arguments?.getString("arg_card_document_type"))
            )

            is JalneRixViewAction.GetDocumentTypeInstructionArgument -> setState(
                state.copy(documentType = action.screen.arguments?.getString("arg_card_document_type"))
            )

            // A new picture replaces the one taken before.
            JalneRixViewAction.RetakeAction -> setState(
                state.copy(picture = null, imageFile = null, error = null)
            )

            is JalneRixViewAction.NavigateToSelectDocumentContinue ->
                (navigation as CepRegisterFlowView).onDocumentSelected(action.isRg)

            is JalneRixViewAction.OnCloseTopBarClicked -> action.baseNavigation.onMessage(action.title)
        }
    }
}
