package app.repository

import kotlinx.coroutines.flow.Flow

import kotlin.Unit

import data.register.RegisterEmailModel
import app.account.usecase.AccountEmailUseCase
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdateProfessionDataModel
import app.model.update.UpdatePhoneNumberModel
import app.userdata.UserModel
import app.usecase.ObserveItemUseCase
import app.messagecenter.NotificationSettingsModel
import app.home.model.LoggedUserModel
import vpstoken.VpsUserTokenModel

interface NotificationSource {
    /**
     * Emits Unit, so only completion or failure signals the outcome.
     */
    fun createVpsUserToken(model: VpsUserTokenModel): Flow<Unit>

    fun getNotificationHub(): Flow<LoggedUserModel>

    /**
     * The emitted email model may be null.
     */
    fun getEmail(params: AccountEmailUseCase.Params): Flow<RegisterEmailModel?>

    fun getRelations(flusPreferencesModel: UpdateProfessionDataModel): Flow<UpdatePersonDataResponse>

    /**
     * Emits a nullable UserModel, not a String.
     */
    fun getToken(): Flow<UserModel?>

    /**
     * skippedSure travels with the phone model; getRelations emits the same response type.
     */
    fun getPreferences(
        flusPreferencesModel: UpdatePhoneNumberModel,
        skippedSure: Boolean,
    ): Flow<UpdatePersonDataResponse>

    fun updateNotificationType(params: ObserveItemUseCase.Params): Flow<Boolean>

    fun getUserStatus(): Flow<List<NotificationSettingsModel>>
}
