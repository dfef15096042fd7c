package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import app.onboarding.ChangePasswordUseCase
import app.onboarding.UploadImageUseCase
import app.onboarding.ValidateDeviceUseCase
import app.onboarding.RegisterDeviceUseCase
import security.ResetPasswordUseCase
import app.onboarding.ChangeBiometryUseCase
import user.usecase.LoadUserStatementUseCase
import email.SendEmailModel
import notification.NotificationDataModel
import app.userdata.ProfilePictureModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.registration.model.RegistrationData

interface AppStateSource {
    fun isOnline(): Flow<Boolean>

    fun registerDevice(signInAccount: UserModel): Flow<Unit>

    /**
     * isSyncing and setIsSyncing are a pair, as are isDarkMode and setIsDarkMode.
     */
    fun isSyncing(): Flow<Boolean>

    fun observeUserInfo(): Flow<UserFlow>

    fun saveUser(user: UserModel): Flow<Unit>

    fun logout(): Flow<Unit>

    fun setIsSyncing(isSyncing: Boolean): Flow<Unit>

    fun getAllNotifications(): Flow<NotificationDataModel>

    fun markPushAsRead(params: LoadUserStatementUseCase.Params): Flow<Boolean>

    fun getUnreadNotificationTasksStream(): Flow<SendEmailModel>

    fun changeBiometry(params: ChangeBiometryUseCase.Params): Flow<Boolean>

    fun removeTaskForId(notificationTask: NotificationDataModel): Flow<Unit>

    fun isLoggedIn(): Flow<Boolean>

    fun refreshAllNotifications(): Flow<Unit>

    /**
     * Emits an Int rather than a success flag.
     */
    fun removePush(params: RegisterDeviceUseCase.Params): Flow<Int>

    fun setIsDarkMode(isDarkTheme: Boolean): Flow<Unit>

    fun isDarkMode(): Flow<Boolean>

    /**
     * Takes the picture plus a bare Boolean and emits the resulting UserModel.
     */
    fun getIsMobileItemSyncedWithBackendFlow(profilePicture: ProfilePictureModel, boolean: Boolean): Flow<UserModel>

    fun updateUser(user: UserModel): Flow<Unit>

    /**
     * The week number is passed as a String, not an Int.
     */
    fun setLastWorkoutWeekNumber(value: String): Flow<Unit>

    fun syncCards(params: ChangePasswordUseCase.Params): Flow<Boolean>

    fun saveProfilePicture(params: UploadImageUseCase.Params): Flow<Boolean>

    /**
     * Emits a String result rather than a Boolean.
     */
    fun resetPassword(params: ResetPasswordUseCase.Params): Flow<String>

    /**
     * loadSession and getPagesStatus emit Any, so the consumer decides the concrete type.
     */
    fun loadSession(): Flow<Any>

    fun getPagesStatus(): Flow<Any>

    fun isSession(): Flow<Boolean>

    fun getUserInfo(): Flow<RegistrationData>

    fun getUserTitle(): Flow<String>

    fun checkToken(param: ValidateDeviceUseCase.Params): Flow<Boolean>

    fun isPremium(key: String): Flow<Boolean>
}
