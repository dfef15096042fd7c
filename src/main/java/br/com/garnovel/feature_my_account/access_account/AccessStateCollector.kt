package br.com.garnovel.feature_my_account.access_account

import domain.codes.CodeType
import kotlinx.coroutines.CoroutineScope
import guest.GuestTokenModel
import app.home.Resource
import usecase.UseCase

class AccessStateCollector(
    private val event: GuestTokenModel?,
    private val fragment: AccessMyAccountFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null event skips this branch; the else branch then updates loginResult but navigates
        // nowhere.
        if (event?.status == CodeType.INV) {
            with(fragment) {
                UseCase.update(viewModel.loginResult.value, false, null, null, 6)
                // INV navigation passes no solicitation id, and null guest-token data becomes an
                // empty string.
                router.value.navigateToCode(
                    CodeType.INV,
                    ((viewModel.loadingGuestTokenState.value.value as Resource<*>).data as String?).orEmpty(),
                    null
                )
            }
        } else {
            with(fragment) {
                UseCase.update(viewModel.loginResult.value, false, null, null, 6)
                // Other statuses forward event.idSolicitation alongside the status.
                event?.status?.let {
                    router.value.navigateToCode(
                        it,
                        ((viewModel.loadingGuestTokenState.value.value as Resource<*>).data as String?).orEmpty(),
                        event.idSolicitation
                    )
                }
            }
        }
    }
}
