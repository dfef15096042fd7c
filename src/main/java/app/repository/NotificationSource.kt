/*
 * Declares user and notification streams: the logged user, notification settings, the UserModel, a
 * badge check, registration from a ChangeAddressModel, email registration, and two profile-update
 * calls that both emit UpdatePersonDataResponse.
 */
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
import address3.ChangeAddressModel

interface NotificationSource {
    fun observeNotifications(): Flow<LoggedUserModel>

    fun observeTags(): Flow<List<NotificationSettingsModel>>

    fun observeMenu(): Flow<UserModel>

    fun checkBadge(params: ObserveItemUseCase.Params): Flow<Boolean>

    /**
     * Emits Unit, so success shows only as an emission without an error.
     */
    fun registerDevice(model: ChangeAddressModel): Flow<Unit>

    fun observeMessages(params: AccountEmailUseCase.Params): Flow<RegisterEmailModel>

    /**
     * Phone updates take an extra detailed flag; profession updates through observeSlotsFor do
     * not, though both return UpdatePersonDataResponse.
     */
    fun observeSlotsByDay(model: UpdatePhoneNumberModel, detailed: Boolean): Flow<UpdatePersonDataResponse>

    fun observeSlotsFor(model: UpdateProfessionDataModel): Flow<UpdatePersonDataResponse>
}
