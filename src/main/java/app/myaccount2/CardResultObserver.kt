package app.myaccount2

import app.fragments.postException
import app.fragments.postSuccess
import guest.GuestTokenModel
import domain.codes.CodeType

/**
 * Posts [guestToken] to the card result of [viewModel] when [codeType] is set,
 * or a [NullPointerException] when it is `null`.
 */
class CardResultObserver(
    private val codeType: CodeType?,
    private val viewModel: AccessMyAccountViewModel,
    private val guestToken: GuestTokenModel
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        // The Unit argument carries nothing, so only codeType, fixed at construction, decides
        // success or failure.
        if (codeType == null) {
            // A null codeType is posted as a failure instead of being thrown.
            viewModel.invitationState.postException(NullPointerException())
        } else {
            viewModel.invitationState.postSuccess(guestToken)
        }
    }
}
