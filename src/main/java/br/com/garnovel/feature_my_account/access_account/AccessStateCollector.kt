package br.com.garnovel.feature_my_account.access_account

import domain.codes.CodeType
import guest.GuestTokenModel
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the access step for a guest token's status, with the CPF of the looked-up user.
 */
class AccessStateCollector(
    private val event: GuestTokenModel?,
    private val fragment: AccessMyAccountFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null event or status navigates nowhere.
        val status = event?.status ?: return
        val cpf = fragment.viewModel.loginState.value.data?.userData?.cpf.orEmpty()
        // INV navigation passes no solicitation id; other statuses forward event.idSolicitation.
        val solicitation = if (status == CodeType.INV) null else event.idSolicitation
        fragment.coordinator.showMessage(status, cpf, solicitation)
    }
}
