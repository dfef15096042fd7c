/*
 * Declares eight profile calls, each returning a Flow. Inputs are update models, use-case Params
 * or nothing, and most results are user or settings models. updateProfile emits only Unit.
 */
package app.service

import address3.ChangeAddressModel
import app.account.usecase.AccountEmailUseCase
import app.home.model.LoggedUserModel
import app.messagecenter.NotificationSettingsModel
import app.model.update.UpdatePersonDataResponse
import app.model.update.UpdatePhoneNumberModel
import app.model.update.UpdateProfessionDataModel
import app.usecase.ObserveItemUseCase
import app.userdata.UserModel
import data.register.RegisterEmailModel
import kotlinx.coroutines.flow.Flow

interface ProfileApi {
    /**
     * The second parameter is a bare Boolean, so call sites read more clearly with named
     * arguments.
     */
    fun loadQuota(param: UpdatePhoneNumberModel, param2: Boolean): Flow<UpdatePersonDataResponse>

    /**
     * Shares its name with PermissionApi.checkAccess but takes ObserveItemUseCase.Params, so the
     * two are not interchangeable.
     */
    fun checkAccess(code: ObserveItemUseCase.Params): Flow<Boolean>

    fun loadLimits(param: UpdateProfessionDataModel): Flow<UpdatePersonDataResponse>

    fun loadGroups(): Flow<List<NotificationSettingsModel>>

    fun loadSummary(): Flow<UserModel>

    /**
     * Flow<Unit> carries no data; each emission only signals that a step finished.
     */
    fun updateProfile(param: ChangeAddressModel): Flow<Unit>

    fun loadPlans(): Flow<LoggedUserModel>

    fun loadUsage(param: AccountEmailUseCase.Params): Flow<RegisterEmailModel>
}
