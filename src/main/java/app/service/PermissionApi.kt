/*
 * Declares thirteen permission calls, each returning a Flow. Most take a Params type nested in an
 * onboarding or user use case, and eight emit a Boolean. The others emit RegistrationData, a
 * String, a SendEmailModel, a ProfilePictureModel or an Int.
 */
package app.service

import app.onboarding.ChangeBiometryUseCase
import app.onboarding.ChangePasswordUseCase
import app.onboarding.RedefineDigitalPasswordUseCase
import app.onboarding.RegisterDeviceUseCase
import app.onboarding.UploadImageUseCase
import app.onboarding.ValidateDeviceUseCase
import app.registration.model.RegistrationData
import app.userdata.ProfilePictureModel
import email.SendEmailModel
import kotlinx.coroutines.flow.Flow
import user.usecase.LoadUserStatementUseCase

interface PermissionApi {
    fun getPolicy(): Flow<RegistrationData>

    /**
     * Takes the BiometryParams type nested in ChangeBiometryUseCase, not a plain Params.
     */
    fun hasRole(params: ChangeBiometryUseCase.BiometryParams): Flow<Boolean>
    fun isMember(name: String): Flow<Boolean>
    fun revoke(params: ValidateDeviceUseCase.Params): Flow<Boolean>
    /**
     * Takes ChangePasswordParams from RedefineDigitalPasswordUseCase, which is distinct from the
     * ChangePasswordUseCase.Params that getScope takes.
     */
    fun isAllowed(params: RedefineDigitalPasswordUseCase.ChangePasswordParams): Flow<Boolean>
    fun checkAccess(params: UploadImageUseCase.Params): Flow<Boolean>
    /**
     * The only call here that emits a String.
     */
    fun getScope(params: ChangePasswordUseCase.Params): Flow<String>
    fun listRoles(): Flow<SendEmailModel>

    fun grant(params: LoadUserStatementUseCase.UserParams): Flow<Boolean>

    fun listPolicies(): Flow<ProfilePictureModel>
    /**
     * Takes DeviceParams from RegisterDeviceUseCase and emits an Int instead of a Boolean.
     */
    fun countGrants(params: RegisterDeviceUseCase.DeviceParams): Flow<Int>
    fun canEdit(): Flow<Boolean>
    fun canView(): Flow<Boolean>
}
