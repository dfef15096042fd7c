package card.flow

import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.cardregister.view.CepRegisterFlowView
import app.model2.GenericDataModel
import app.nav.callbacks.Navigator
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.scanner.ImageFiles
import app.userdata.UserFlow
import base.BaseViewModel
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixViewAction
import digitization.UploadDocument
import jalnerix.JalneRixViewState
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * View model of the document picture screens of the card request: the onboarding, the choice
 * between the documents, the instructions and the confirmation of a picture. navigation is the
 * card register flow's navigator that the screens hand in. A confirmed picture is uploaded and its
 * answer kept on the card registration under the document's type.
 */
class DocumentPictureViewModel : BaseViewModel<JalneRixViewState, Any>() {
    private val uploader: UploadDocument by inject { parametersOf(viewModelScope) }
    private val registration: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val saver: UpdateUserUseCase by inject { parametersOf(viewModelScope) }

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

            // The CNH onboarding (no document type yet) leads to the front's instructions, the
            // instructions to the camera.
            JalneRixViewAction.NextAction -> with(navigation as CepRegisterFlowView) {
                if (state.documentType == null) openCnhFrontInstructions() else openDocumentInstructionsNavigation()
            }

            // The picture that the camera screen saved under the document's type.
            is JalneRixViewAction.SetImageFromStorage -> ImageFiles.loadCompressedImage(action.context, state.documentType.orEmpty())
                ?.let { file -> file.readBytes().let { setState(state.copy(picture = BitmapFactory.decodeByteArray(it, 0, it.size), imageFile = file)) } }

            // The server is told the type by its place in this list. The answer is kept on the
            // registration of the flow under way: the adapted card request has its own.
            JalneRixViewAction.ConfirmAction -> state.documentType.orEmpty().let { type ->
                var flow = UserFlow.REGISTER_CARD
                (navigation as CepRegisterFlowView).setOptionalCallbacks(onCardRequestAdapted = { flow = UserFlow.CARD_REQUEST_ADAPTED }, default = {})
                uploader.execute(
                    params = UploadDocument.Params(listOf("RG_FRONT", "RG_BACK", "CNH_FRONT", "CNH_BACK").indexOf(type), state.imageFile),
                    onError = { setState(state.copy(error = it)) },
                    onSuccess = { photo ->
                        registration.execute(params = GetRegisterFlowUseCase.Params(flow, false)) { user ->
                            user.userData.documentPhoto[type] = photo as GenericDataModel
                            saver.execute(UpdateUserUseCase.Params(user))
                        }
                    },
                )
            }

            is JalneRixViewAction.NavigateToSelectDocumentContinue ->
                (navigation as CepRegisterFlowView).onDocumentSelected(action.isRg)

            is JalneRixViewAction.OnCloseTopBarClicked -> action.baseNavigation.onMessage(action.title)
        }
    }
}
