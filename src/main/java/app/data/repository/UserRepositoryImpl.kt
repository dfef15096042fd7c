/*
 * Implements AppStateSource by routing each call to one of three sources: remote PermissionApi
 * calls are returned unchanged, while local and session writes are wrapped in cold flows that
 * perform the write only when collected and then emit Unit. observeOrders and isSynced read local
 * state and, on certain outcomes, call clearUserSession on the session source before finishing, so
 * they change state that later reads depend on. observePrefs and observeSnapshot do their work
 * when called, not when collected, so the timing of the call matters for those two.
 */
package app.data.repository

import app.data.source.ItemsSource
import app.data.source.SessionLocalDataSource
import app.onboarding.ChangePasswordUseCase
import app.onboarding.RedefineDigitalPasswordUseCase
import app.onboarding.ChangeBiometryUseCase
import app.onboarding.RegisterDeviceUseCase
import app.onboarding.UploadImageUseCase
import app.onboarding.ValidateDeviceUseCase
import app.registration.model.RegistrationData
import app.repository.AppStateSource
import app.service.PermissionApi
import app.userdata.ProfilePictureModel
import app.userdata.UserFlow
import app.userdata.UserModel
import email.SendEmailModel
import notification.NotificationDataModel
import payment.error.TimeoutException
import user.usecase.LoadUserStatementUseCase
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class UserRepositoryImpl(
    private val userLocalDataSource: ItemsSource,
    private val userRemoteDataSource: PermissionApi,
    private val sessionLocalDataSource: SessionLocalDataSource,
): AppStateSource {


    override fun markRead(params: LoadUserStatementUseCase.UserParams): Flow<Boolean> {
        // The remote flow is returned as it is, with no caching, mapping or error handling at this
        // level, and the same holds for every method here that returns a userRemoteDataSource call
        // directly.
        return userRemoteDataSource.grant(params)
    }

    override fun observeUser(): Flow<RegistrationData> {
        return userRemoteDataSource.getPolicy()
    }

    override fun getLabel(params: ChangePasswordUseCase.Params): Flow<String> {
        return userRemoteDataSource.getScope(params)
    }

    override fun checkRule(params: ChangeBiometryUseCase.BiometryParams): Flow<Boolean> {
        return userRemoteDataSource.hasRole(params)
    }

    override fun setDarkMode(isDarkMode: Boolean): Flow<Unit> {
        return flow {
            // The Boolean is stored through setKeepSignedIn only when the flow is collected; a
            // flow that is never collected writes nothing, and collecting it twice writes twice.
            userLocalDataSource.setKeepSignedIn(isDarkMode)
            emit(Unit)
        }
    }

    override fun removeToken(url: String): Flow<Unit> {
        return flow {
            // The url is stored through saveFacebookUrl, not removed, and this happens on each
            // collection.
            sessionLocalDataSource.saveFacebookUrl(url)
            emit(Unit)
        }
    }

    override fun clearSession(): Flow<Unit> {
        return flow {
            sessionLocalDataSource.clearFacebookUrl()
            emit(Unit)
        }
    }

    override fun hasFeature(password: String): Flow<Boolean> {
       return userRemoteDataSource.isMember(password)
    }

    override fun observeCards(): Flow<ProfilePictureModel> {
       return userRemoteDataSource.listPolicies()
    }

    /**
     * Emits the first cached user whose flow matches, read from a single snapshot of observeUsers().
     * On a miss, the NoSuchElementException is rethrown unless justCurrent is set. If it is set,
     * the related flow from mapToUserFlow is tried, and a flow with no mapping rethrows the
     * original exception.
     */
    override fun observeOrders(flow: UserFlow, justCurrent: Boolean): Flow<UserModel> = kotlinx.coroutines.flow.flow {
        try {
            // Flow.first() takes a single emission and stops collecting; if observeUsers completes
            // without emitting, it throws NoSuchElementException and lands in the same catch as a
            // missed match.
            val current: List<UserModel> = userLocalDataSource.observeUsers().first()
            // List.first with a predicate throws NoSuchElementException when nothing matches; only
            // that exception is caught, so other failures propagate to the collector.
            emit(current.first { it.flow == flow })
        } catch (e: NoSuchElementException) {
            if (!justCurrent) {
                throw e
            }

            // Some flows may be served by the entry of a related flow
            val mapped: UserFlow = flow.mapToUserFlow() ?: throw e

            try {
                // A fresh snapshot is read instead of reusing the first one, so an entry added
                // between the two reads can still be found.
                val current: List<UserModel> = userLocalDataSource.observeUsers().first()
                emit(current.first { it.flow == mapped })
            } catch (e: NoSuchElementException) {
                // On a second miss the session is cleared first, then the error is thrown with the
                // code "401", so the collector sees a cleared session when it handles the
                // exception.
                sessionLocalDataSource.clearUserSession()
                throw TimeoutException("Tempo da opera\u00e7\u00e3o expirado", "401")
            }
        }

    }

    override fun observeTitle(): Flow<String> {
        return sessionLocalDataSource.getUrlFromFacebookPost()
    }

    override fun deleteOrder(userModel: UserModel): Flow<Unit> {
        return flow {
            userLocalDataSource.replaceUser(userModel)
            emit(Unit)
        }
    }

    /**
     * setHasCardPassword(null) runs when this method is called, not when the flow is collected. The flow
     * itself always emits a single Unit.
     */
    override fun observePrefs(): Flow<Unit?> {
        sessionLocalDataSource.setHasCardPassword(null)
        return flowOf(Unit)
    }

    override fun isPremium(): Flow<Boolean> {
        return flow {
            // Emits whatever isOnboardingDone returns, read at collection time.
            val isPremium = userLocalDataSource.isOnboardingDone()
            emit(isPremium)
        }
    }

    override fun checkPermission(params: UploadImageUseCase.Params): Flow<Boolean?> {
        return userRemoteDataSource.checkAccess(params)
    }

    override fun isSynced(): Flow<Boolean> {
        return flow {
            val isLoggedIn = userLocalDataSource.isSignedIn()
            if (isLoggedIn.not()) {
                emit(false)
            } else {
                // The expiration is read only for a signed-in user; a user who is not signed in
                // emits false without touching the session.
                val sessionUntil = sessionLocalDataSource.getApiUserTokenExpiration()

                // A session without an expiration date counts as valid
                val isValid = sessionUntil?.after(Calendar.getInstance().time) ?: true
                // Example: with an expiration of 10:00 and a current time of 10:05, after()
                // returns false, so the session is cleared and false is emitted; an expiration
                // exactly equal to now also counts as expired.
                if (!isValid) {
                    sessionLocalDataSource.clearUserSession()
                }
                emit(isValid)
            }
        }
    }

    override fun observeLoggedIn(): Flow<Boolean> {
        return flow {
            // Unlike isSynced, this checks only for an auth token and never looks at expiration or
            // clears anything.
            val isLoggedIn = userLocalDataSource.hasAuthToken()
            emit(isLoggedIn)
        }
    }



    override fun hasSession(): Flow<Boolean?> {
        return userRemoteDataSource.canView()
    }



    override fun removeTask(notificationData: NotificationDataModel): Flow<Unit> {
        return flow {
            sessionLocalDataSource.saveNotificationData(notificationData)
            emit(Unit)
        }
    }

    override fun isReady(): Flow<Boolean?> {
        return userRemoteDataSource.canEdit()
    }

    override fun observeTasks(): Flow<SendEmailModel> {
        return userRemoteDataSource.listRoles()
    }


    override fun markSeen(params: ValidateDeviceUseCase.Params): Flow<Boolean> {
        return userRemoteDataSource.revoke(params)
    }


    override fun observeSnapshot(): Flow<String> {
        // The guest token is read when the method is called; every collection replays that same
        // value and does not see later changes.
        val id = sessionLocalDataSource.getGuestToken()
        return flowOf(id)
    }

    override fun observeStatus(): Flow<NotificationDataModel> {
        return sessionLocalDataSource.getNotificationData()
    }

    override fun refreshAll(): Flow<Unit> {
        return flow {
            // Notification data is cleared on each collection, the opposite of removeTask, which
            // saves it.
            sessionLocalDataSource.clearNotificationData()
            emit(Unit)
        }
    }

    override fun updateOrder(userModel: UserModel): Flow<Unit> {
        return flow {
            // Uses insertUser, whereas deleteOrder uses replaceUser and cancelOrder uses
            // updateUser; which storage rule applies follows from the method chosen, not from the
            // method's name.
            userLocalDataSource.insertUser(userModel)
            emit(Unit)
        }
    }


    override fun setOnline(flow: Boolean): Flow<Unit> {
        // The builder is fully qualified because the Boolean parameter named flow hides the flow
        // builder function in this scope.
        return kotlinx.coroutines.flow.flow {
            userLocalDataSource.setTermsAccepted(flow)
            emit(Unit)
        }
    }



    override fun countItems(params: RegisterDeviceUseCase.DeviceParams): Flow<Int> {
        return userRemoteDataSource.countGrants(params = params)
    }


    override fun checkVersion(params: RedefineDigitalPasswordUseCase.ChangePasswordParams): Flow<Boolean> {
      return userRemoteDataSource.isAllowed(params = params)
    }

    override fun cancelOrder(userModel: UserModel): Flow<Unit> {
        return flow {
            userLocalDataSource.updateUser(
                userModel
            )
            emit(Unit)
        }
    }

    /**
     * Lists which flows may fall back to another flow's entry: a reader of the logged my-account user (ACCOUNT) finds
     * the one the sign-in's CPF step keeps under ACCESS. A null result means there is no fallback and observeOrders
     * rethrows.
     */
    private fun UserFlow.mapToUserFlow(): UserFlow? = when (this) {
        // Only these two flows have a fallback; every other UserFlow maps to null.
        UserFlow.ACCOUNT_STATEMENT -> UserFlow.ACCOUNT
        UserFlow.ACCOUNT -> UserFlow.ACCESS
        else -> null
    }

}
