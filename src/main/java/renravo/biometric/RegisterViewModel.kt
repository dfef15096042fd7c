/*
 * Backs the digital password screens by fetching the registration user, checking a typed password
 * against rules and its confirmation, and sending the accepted password through one of several use
 * cases. fetchUser fills currentUser and userState, and checkPasswordRules stores the password
 * only once it is accepted. The send methods read both fields, so until those two calls succeed
 * they do nothing or send the initial password. Each step reports through its own state object.
 */
package renravo.biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.AccountEmailUseCase
import app.auth2.FetchUserUseCase
import app.auth2.LookupUserUseCase
import app.auth2.SubmitRequestUseCase
import app.format.PasswordRule
import app.fragments.SystemUtils
import app.fragments.initialStateDelegate
import app.fragments.postError
import app.fragments.postException
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.onboarding.ChangeBiometryUseCase
import app.onboarding.RedefineDigitalPasswordUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2
import app.phone.PasswordValidationUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import app.util.toIntOrZero
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import terms.usecase.UpdateTermsUseCase
import user.usecase.LoadUserStatementUseCase

class RegisterViewModel : ViewModel(), KoinComponent {

    /**
     * Set to true only by checkPasswordRules, when the rules accept the password.
     */
    var passwordChecked: Boolean = false
    /**
     * Holds the last accepted password. updateUser, register, registerRenraVo, createPassword and
     * updatePassword send this field, not a parameter.
     */
    var password: String = ""
    var accountType: Int = 2
    var currentUser: UserModel? = null
    /**
     * Koin resolves each use case lazily on first use and passes viewModelScope as its definition
     * parameter.
     */
    private val passwordValidator: PasswordValidationUseCase by inject { parametersOf(viewModelScope) }
    private val userFetcher: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val userUpdater: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    private val configRepository: ChangeBiometryUseCase by inject { parametersOf(viewModelScope) }
    private val registerUseCase: RedefineDigitalPasswordUseCase by inject { parametersOf(viewModelScope) }
    private val sessionStore: LookupUserUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Internal rather than private so that NotBlankCallback can run it.
     */
    internal val accountRepository: FetchUserUseCase by inject { parametersOf(viewModelScope) }
    private val tagsRepository: UpdateTermsUseCase by inject { parametersOf(viewModelScope) }
    private val profileRepository: AccountEmailUseCase by inject { parametersOf(viewModelScope) }
    private val authUseCase: LoadUserStatementUseCase by inject { parametersOf(viewModelScope) }
    private val preferencesStore: SubmitRequestUseCase by inject { parametersOf(viewModelScope) }

    val nameState by initialStateDelegate<String>()
    val userState by initialStateDelegate<UserModel>()
    val navigationState by initialStateDelegate<Unit>()
    val signupState by initialStateDelegate<Unit>()
    val tagsState by initialStateDelegate<List<PasswordRule>>()
    val validationState by initialStateDelegate<Boolean>()
    val loadingState by initialStateDelegate<Boolean>()
    val enabledState by initialStateDelegate<Boolean>()

    /**
     * Checks that the password is not empty and matches its confirmation.
     * @param password new password
     * @param confirmPassword password confirmation
     */
    fun validatePasswords(
        password: String, confirmPassword: String
    ) {
        // Example: "abc" with "abc" passes and "abc" with "abd" fails. Two empty inputs also fail,
        // because the password must be non-empty.
        val isValidPassword = password.isNotEmpty() && password.contentEquals(confirmPassword)
        if (isValidPassword) {
            validationState.postSuccess(true)
        } else {
            validationState.postError("Senhas não conferem")
        }
    }

    fun loadSession() {
        // Copied to a local so the null check holds for the call below. Nothing is posted when no
        // user has been fetched.
        val user = currentUser
        if (user != null) {
            loadingState.postLoading()
            authUseCase.execute(
                LoadUserStatementUseCase.UserParams(user),
                { loadingState.postException(it) }
            ) { loadingState.postSuccess(it) }
        }
    }

    fun fetchUser(flow: UserFlow, isManualMigration: Boolean) {
        userFetcher.execute(
            GetRegisterFlowUseCase.Params(flow, isManualMigration),
            { userState.postException(it) },
            {
                currentUser = it
                // Example: situation code 7 gives accountType 1, and any other code gives 2.
                accountType = if (it.userData.userSituation.code == 7) 1 else 2
                userState.postSuccess(it)
            })
    }

    fun updateUser(userModel: UserModel) {
        // Writes the accepted password onto the caller's model before sending it, so the caller's
        // object changes too.
        userModel.userData.renraVo = password
        userUpdater.execute(UpdateUserUseCase2.Params(userModel),
            {
                navigationState.postException(it)
            },
            {
                navigationState.postSuccess(Unit)
            }
        )
    }

    fun checkPasswordRules(password: String) {
        passwordValidator.execute(
            PasswordValidationUseCase.Params(password),
            {
                // A failure is posted to both states because both are otherwise updated on
                // success.
                nameState.postException(it)
                tagsState.postException(it)
            }
        ) {
            // The password is accepted once at least three rules are reported
            if (it.size >= 3) {
                nameState.postSuccess(password)
                // The password and the flag change only in this branch, so a rejected attempt
                // keeps the password accepted earlier.
                this.password = password
                passwordChecked = true
            } else {
                nameState.postNeutral()
            }
            tagsState.postSuccess(it)
        }
    }

    fun register() {
        // Reads the user from userState rather than from the currentUser field, which this local
        // shadows. fetchUser sets both together.
        val currentUserState = userState.value
        val currentUser = currentUserState.data
        val date = currentUser?.userData?.retryCount.toIntOrZero()
        // Example: a converted retryCount of 1 picks the phone number guid, and any other value
        // picks the face photo guid. A missing guid gives an empty id.
        val id = when (date) {
            1 -> currentUser?.userData?.phoneNumber?.guid
            else -> currentUser?.userData?.facePhoto?.guid
        } ?: ""
        // Loading is posted first, and the use case's callbacks later replace it with an exception
        // or a success.
        signupState.postLoading()
        registerUseCase.execute(
            RedefineDigitalPasswordUseCase.ChangePasswordParams(id, date, password, "", SystemUtils.getDeviceName()),
            signupState::postException,
            { signupState.postSuccess(Unit) }
        )
    }

    // The names the digital password screen (RenraVoFragment, whose view model this is) reads the
    // same states and steps by.
    // passwordState is the match of the two typed passwords (it and the accepted password both
    // enable the button); confirmationState is the accepted password, which shows the
    // confirmation field.
    val passwordState get() = validationState
    /**
     * Each getter returns the original state object itself, so posts made under either name reach
     * the same observers.
     */
    val requirementsState get() = tagsState
    val confirmationState get() = nameState
    val flowDataState get() = userState
    val registerRenraVoState get() = signupState
    val updatePasswordState get() = navigationState
    val createPasswordState get() = loadingState
    val nextStepState get() = enabledState

    fun setFlow(flow: UserFlow, isManualMigration: Boolean) = fetchUser(flow, isManualMigration)

    fun validatePassword(password: String) = checkPasswordRules(password)

    fun validateConfirmation(password: String, confirmPassword: String) =
        validatePasswords(password, confirmPassword)

    /** The card register keeps the accepted password on its registration under way, then goes on (nextStepState). */
    fun registerRenraVo() {
        currentUser?.userData?.renraVo = password
        // Does nothing when no user has been fetched. Otherwise it sends the same update as
        // updateUser and hands both results to callback objects built with this view model.
        currentUser?.let { userUpdater.execute(UpdateUserUseCase2.Params(it), ReportSecondaryErrorLambda(this), SetSecondaryFlagLambda(this)) }
    }

    /** Sends the fetched user with the accepted password (the sign-up); nothing happens before fetchUser. */
    fun createPassword() {
        currentUser?.userData?.renraVo = password
        // loadSession sends currentUser, so the password must be written onto it first.
        loadSession()
    }

    /**
     * Sends the fetched user with the accepted password (a site customer's account for the app, as the sign-up sends
     * it); the result reaches updatePasswordState. Nothing happens before fetchUser.
     */
    fun updatePassword() {
        val user = currentUser ?: return
        user.userData.renraVo = password
        // Makes the same call as loadSession, but posts no loading state and sends its results to
        // navigationState, which updateUser also feeds.
        authUseCase.execute(LoadUserStatementUseCase.UserParams(user), { navigationState.postException(it) }) { navigationState.postSuccess(Unit) }
    }
}
