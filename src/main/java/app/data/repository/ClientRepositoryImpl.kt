/*
 * Implements NotificationSource purely by delegating to ProfileApi. Each override passes its
 * parameters straight to one ProfileApi call and returns its Flow without changing it. No state is
 * kept, so the order of calls does not matter here. Failures, retries and threading are left to
 * ProfileApi and to whoever collects the Flow.
 */
package app.data.repository

import address3.ChangeAddressModel
import app.account.usecase.AccountEmailUseCase
import app.home.model.LoggedUserModel
import app.messagecenter.NotificationSettingsModel
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdatePhoneNumberModel
import app.model.update.UpdateProfessionDataModel
import app.repository.NotificationSource
import app.service.ProfileApi
import app.usecase.ObserveItemUseCase
import app.userdata.UserModel
import data.register.RegisterEmailModel
import kotlinx.coroutines.flow.Flow

class ClientRepositoryImpl(
    private val clientRemoteDataSource: ProfileApi
) : NotificationSource {

    override fun observeNotifications(): Flow<LoggedUserModel> {
        return clientRemoteDataSource.loadPlans()
    }

    override fun observeTags(): Flow<List<NotificationSettingsModel>> {
        return clientRemoteDataSource.loadGroups()
    }

    override fun observeMenu(): Flow<UserModel> {
        return clientRemoteDataSource.loadSummary()
    }

    override fun checkBadge(params: ObserveItemUseCase.Params): Flow<Boolean> {
        return clientRemoteDataSource.checkAccess(params)
    }

    override fun registerDevice(model: ChangeAddressModel): Flow<Unit> {
        return clientRemoteDataSource.updateProfile(model)
    }

    override fun observeMessages(params: AccountEmailUseCase.Params): Flow<RegisterEmailModel> {
        return clientRemoteDataSource.loadUsage(params)
    }

    /**
     * The detailed flag goes to loadQuota untouched. This override and observeSlotsFor return the
     * same response type but reach different remote calls, loadQuota and loadLimits.
     */
    override fun observeSlotsByDay(model: UpdatePhoneNumberModel, detailed: Boolean): Flow<UpdatePersonDataResponse> {
        return clientRemoteDataSource.loadQuota(model, detailed)
    }

    override fun observeSlotsFor(model: UpdateProfessionDataModel): Flow<UpdatePersonDataResponse> {
        return clientRemoteDataSource.loadLimits(model)
    }
}
