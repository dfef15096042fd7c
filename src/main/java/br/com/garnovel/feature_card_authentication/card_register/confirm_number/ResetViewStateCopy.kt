/*
 * Same as resetViewState: it publishes a copy of the state with isNextButton set to true.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

internal fun ConfirmNumberViewModel.resetViewStateCopy() {
    setState(
        state.copy(
            isNextButton = true,
        )
    )
}
