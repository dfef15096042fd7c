/*
 * Declares app-state operations that all return a Flow: parameterless observers, checks that take
 * use-case parameter objects, and actions that emit Unit. Actions such as setDarkMode,
 * removeToken, clearSession and the order updates return Flow<Unit>, so a collector learns only
 * whether an emission arrived or an exception was thrown. A few flows have nullable element types,
 * and collectors must handle null as a separate case.
 */
package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import app.onboarding.ChangePasswordUseCase
import app.onboarding.UploadImageUseCase
import app.onboarding.ValidateDeviceUseCase
import app.onboarding.RegisterDeviceUseCase
import app.onboarding.ChangeBiometryUseCase
import user.usecase.LoadUserStatementUseCase
import email.SendEmailModel
import notification.NotificationDataModel
import app.userdata.ProfilePictureModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.registration.model.RegistrationData
import app.onboarding.RedefineDigitalPasswordUseCase
import kotlinx.coroutines.flow.flow

interface AppStateSource {
    fun markRead(params: LoadUserStatementUseCase.UserParams): Flow<Boolean>

    fun observeUser(): Flow<RegistrationData>

    fun getLabel(params: ChangePasswordUseCase.Params): Flow<String>

    fun checkRule(params: ChangeBiometryUseCase.BiometryParams): Flow<Boolean>

    fun setDarkMode(isDarkMode: Boolean): Flow<Unit>

    fun removeToken(url: String): Flow<Unit>

    fun clearSession(): Flow<Unit>

    fun hasFeature(password: String): Flow<Boolean>

    fun observeCards(): Flow<ProfilePictureModel>

    /**
     * Takes a UserFlow together with a justCurrent flag and emits UserModel values.
     */
    fun observeOrders(flow: UserFlow, justCurrent: Boolean): Flow<UserModel>

    fun observeTitle(): Flow<String>

    /**
     * deleteOrder, updateOrder and cancelOrder each take the whole UserModel rather than an id,
     * and each returns Flow<Unit>.
     */
    fun deleteOrder(userModel: UserModel): Flow<Unit>

    /**
     * The element type is Unit?, so collectors may receive null.
     */
    fun observePrefs(): Flow<Unit?>

    /**
     * May emit null as well as true or false.
     */
    fun checkPermission(params: UploadImageUseCase.Params): Flow<Boolean?>

    fun isSynced(): Flow<Boolean>

    fun observeLoggedIn(): Flow<Boolean>

    /**
     * Boolean?, so null is a third possible emission beside true and false.
     */
    fun hasSession(): Flow<Boolean?>

    fun removeTask(notificationData: NotificationDataModel): Flow<Unit>

    /**
     * Like hasSession, emits Boolean?, so null must be handled.
     */
    fun isReady(): Flow<Boolean?>

    fun observeTasks(): Flow<SendEmailModel>

    fun markSeen(params: ValidateDeviceUseCase.Params): Flow<Boolean>

    fun observeSnapshot(): Flow<String>

    fun observeStatus(): Flow<NotificationDataModel>

    fun refreshAll(): Flow<Unit>

    fun updateOrder(userModel: UserModel): Flow<Unit>

    /**
     * The parameter named flow is a plain Boolean flag, not a Flow.
     */
    fun setOnline(flow: Boolean): Flow<Unit>

    fun countItems(params: RegisterDeviceUseCase.DeviceParams): Flow<Int>

    fun checkVersion(params: RedefineDigitalPasswordUseCase.ChangePasswordParams): Flow<Boolean>

    fun cancelOrder(userModel: UserModel): Flow<Unit>

    fun isPremium(): Flow<Boolean>
}
