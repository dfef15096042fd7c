/*
 * Handles a guest token result by its status and writes the outcome to the captcha state. A null
 * status posts a failure. INV looks up a REGISTER_CARD user, deletes it if one is found, and saves
 * a card-registration profile. Any other status saves a profile carrying that status. Every path
 * except the null one ends by posting the login as a success.
 */
package app.cardregistration

import app.fragments.postException
import app.fragments.postSuccess
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.userdata.UserFlow
import domain.codes.CodeType
import guest.GuestTokenModel

class LoginResultHandler(
  private val presenter: AuthViewModel,
  private val cardName: String?,
  private val keepOpen: Boolean
) : (GuestTokenModel) -> Unit {
  override fun invoke(login: GuestTokenModel) {
    when(login.status) {
      null -> {
        // With no status there is nothing to route on, so no profile is saved.
        presenter.captchaState.postException(NullPointerException())
      }
      CodeType.INV -> {
        // If the lookup fails, the profile is saved directly. If a user loads, it is deleted
        // first, and a failed delete posts success without saving the profile.
        presenter.getRegisterFlowUseCase.execute(
          params = GetRegisterFlowUseCase.Params(
            flow = UserFlow.REGISTER_CARD,
            shouldGetLoggedUser = false),
          onError = {
            presenter.updateProfile(
              name = cardName ?: "",
              keepConnected = false,
              flow = UserFlow.REGISTER_CARD,
              status = null)
            presenter.captchaState.postSuccess(login)
          },
          onSuccess = { user ->
            presenter.deleteUserUseCase.execute(
              params = DeleteUserUseCase.Params(user),
              onError = { presenter.captchaState.postSuccess(login) },
              onSuccess = {
                presenter.updateProfile(
                  name = cardName ?: "",
                  keepConnected = false,
                  flow = UserFlow.REGISTER_CARD,
                  status = null)
                presenter.captchaState.postSuccess(login)
              })
          })
      }
      else -> {
        // A null card name is saved as an empty string, as in the INV branch.
        val name = cardName ?: ""
        // Only UD, SCU and SEU keep the caller's keepOpen. For example, SCU with keepOpen true
        // gives true, but INV-free statuses such as any other code give false.
        val keep = if (login.status in listOf(
            CodeType.UD,
            CodeType.SCU,
            CodeType.SEU)) keepOpen else false
        // Keeps the flow already in the login state; with no data, a site customer (SEU) goes on to
        // the my-account password update, whose steps read the ACCOUNT user, and others use ACCESS.
        val flow = presenter.loginState.value.data?.flow ?: if (login.status == CodeType.SEU) UserFlow.ACCOUNT else UserFlow.ACCESS
        // The token's status is stored on the profile here, unlike the INV branch, which stores
        // null.
        val status = login.status
        presenter.updateProfile(name, keep, flow, status)
        presenter.captchaState.postSuccess(login)
      }
    }
  }
}
