/*
 * Checks a user name and password, then requests a UserTokenModel flow from the record repository,
 * also passing a token read from the preference store. Both repositories are held for the use
 * case's lifetime and read on each createFlow call.
 */
package app.auth2

import app.repository.PreferenceStore
import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import auth3.UserTokenModel

/**
 * Authenticate user request use case
 */
class LoginUseCase(
    scope: CoroutineScope,
    repository: RecordSyncSource,
    identifiersRepository: PreferenceStore
) : CoroutineUseCase<UserTokenModel, LoginUseCase.Params>(scope) {
    private val authRepository = repository
    private val identifiersRepository = identifiersRepository

    /**
     * Login parameters
     *
     * @property userName
     * @property password
     */
    class Params(val userName: String, val password: String)

    /**
     * Validates username and password before sending request
     */
    override fun createFlow(params: Params?): Flow<UserTokenModel> {
        /**
         * Checks run in order and throw before the repository is touched, so an empty user name or
         * an empty password both end in NameRequiredError and no request is made.
         */
        if (params!!.userName.isEmpty()) {
            throw NameRequiredError()
        }
        if (params!!.password.isEmpty()) {
            throw NameRequiredError()
        }
        /**
         * The preference token is read at the moment createFlow runs, not when the flow is
         * collected.
         */
        return authRepository.fetchBasket(params!!.userName, params.password, identifiersRepository.getToken())
    }
}
